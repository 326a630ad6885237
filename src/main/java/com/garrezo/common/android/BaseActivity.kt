/*
 * Gives activities a shared ViewBinding setup and a key listener list. onCreate reads a Route from
 * the intent's nested bundle, builds the binding through createViewBinding, sets its root as the
 * content and then calls initData, so subclasses can rely on binding and mRouter inside initData.
 * Key down and up events go to every registered KeyCallback before the default handling. The
 * top-level extensions add or remove callbacks and report whether the list changed.
 */
package com.garrezo.common.android

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.garrezo.insurance.common.databinding.WidgetToolbarBinding
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.router_bundle
import com.garrezo.insurance.common.router.router_super

/**
 * Activity base class that holds a binding, the Route it was opened with (nested as
 * bundle_router → common_router) and the registered key callbacks.
 */
abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {

    lateinit var binding: T

    var mRouter: Route? = null

    val keyCallbacks: MutableList<KeyCallback> = mutableListOf()

    abstract fun createViewBinding(): T

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null if the bundle or the entry is missing or is not a Route.
        mRouter = intent.getBundleExtra(router_bundle)?.getSerializable(router_super) as? Route
        // The binding must exist before setContentView and initData, which both use it.
        binding = createViewBinding()
        setContentView(binding.root)
        initData()
    }

    /**
     * Puts a toolbar with a back icon and the title above the content.
     */
    fun setupToolbar(title: String?) {
        val toolbar = WidgetToolbarBinding.inflate(layoutInflater)
        toolbar.tvToolbarTitle.text = title
        toolbar.ivToolbarBack.setOnClickListener { onBackPressed() }
        val root = binding.root
        (root.parent as? ViewGroup)?.removeView(root)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar.root)
            // A height of 0 with weight 1 makes the content fill all the space left below the
            // toolbar.
            addView(root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Callbacks can't consume the event; super's result is returned either way.
        keyCallbacks.forEach { it.onKeyDown(keyCode, event) }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        keyCallbacks.forEach { it.onKeyUp(keyCode, event) }
        return super.onKeyUp(keyCode, event)
    }
}

/**
 * Returns true only when the callback was added; it returns false for an activity that is not a
 * BaseActivity or for a callback already in the list.
 */
fun Activity.registerKeyCallback(callback: KeyCallback): Boolean = if (this is BaseActivity<*>) {
    if (!keyCallbacks.contains(callback)) {
        keyCallbacks.add(callback)
        true
    } else false
} else false

/**
 * Returns true only when the callback was present and removed; it returns false otherwise,
 * including for an activity that is not a BaseActivity.
 */
fun Activity.unregisterKeyCallback(callback: KeyCallback): Boolean = if (this is BaseActivity<*>) {
    if (keyCallbacks.contains(callback)) {
        keyCallbacks.remove(callback)
        true
    } else false
} else false
