/*
 * Shows a queue of people joining a live room one at a time, in a strip made of two overlapping
 * rows inflated from the same layout. addModel skips names already shown or waiting, queues the
 * entry and, when idle, calls play. play puts the entry in holder1 and posts a runnable for 2000
 * ms. If more entries wait, the runnable rolls the shown row up and the other row in, swapping the
 * holders' roles each time; if none wait, it fades the row out. Detaching clears the queues and
 * stops the posted runnable and the running animator.
 */
package com.garrezo.insurance.video.live.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.garrezo.insurance.common.socket.beans.EnterInfo
import com.garrezo.insurance.video.R
import com.garrezo.lib.ext.dp2px
import com.garrezo.lib.ext.invisible
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.SpannableStringUtils

class RollFlipView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Entries still waiting to be shown, first in first out; every consumer takes index 0.
     */
    val pendingModels: MutableList<EnterInfo> = mutableListOf()
    val holder1: FlipViewHolder
    val holder2: FlipViewHolder
    /**
     * Last started animator, kept so onDetachedFromWindow can strip its listeners and cancel it.
     */
    private var mAnimator: Animator? = null
    /**
     * True from play until a fade ends with nothing queued; addModel starts play only while this
     * is false.
     */
    private var playLock: Boolean = false
    /**
     * Currently posted runnable, removed on detach.
     */
    var delayRunnable: Runnable? = null
    /**
     * Roll distance, twice a row's height, measured lazily in addModel.
     */
    var transY: Float = 0f
    /**
     * Names of the shown entry and the waiting ones, in order; index 0 is the row on screen, and
     * each departing row removes it.
     */
    var list: MutableList<String> = mutableListOf()

    init {

        // Inflated without attaching so each row can be added with its own params.
        val view1 = LayoutInflater.from(context).inflate(R.layout.view_flip, this, false)
        val view2 = LayoutInflater.from(context).inflate(R.layout.view_flip, this, false)
        holder1 = FlipViewHolder(view1)
        holder2 = FlipViewHolder(view2)

        // Both rows are 27dp tall, start-aligned and vertically centred, so they overlap in the
        // same spot.
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 27.dp2px())
        lp.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        addView(view1, lp)

        // Copies the params so the two views do not share one LayoutParams object.
        addView(view2, FrameLayout.LayoutParams(lp))
        invisible(view1)
        invisible(view2)
    }

    private fun startAlphaAnimate(holder: FlipViewHolder) {
        val animator = ObjectAnimator.ofFloat(holder.itemView, View.ALPHA, 0f)
        animator.interpolator = FastOutSlowInInterpolator()
        animator.addListener(object : AnimatorListenerAdapter() {
            // If an entry was queued during the fade, it is played fresh. With list [A, B] and
            // pending [B], list becomes [B] and B is played.
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                if (pendingModels.isNotEmpty()) {
                    list.removeAt(0)
                    play(pendingModels.removeAt(0))
                } else {
                    list.clear()
                    playLock = false
                }
            }
        })
        animator.start()
        mAnimator = animator
    }

    /**
     * Resets both rows so that a row left faded or moved off screen can be reused; the first entry
     * always goes in holder1.
     */
    private fun play(model: EnterInfo) {
        playLock = true
        resetViewHolder(holder1)
        resetViewHolder(holder2)
        setupView(holder1, model)
        delayRunnable = createDelayRunnable(holder1, holder2)
        postDelayed(delayRunnable, 2000)
    }

    /**
     * Rolls the shown holder up and the other one in with the next pending model,
     * or fades the shown holder out when nothing is pending.
     */
    fun createDelayRunnable(holder1: FlipViewHolder, holder2: FlipViewHolder): Runnable {
        return Runnable {
            if (pendingModels.isNotEmpty()) {
                val model = pendingModels.removeAt(0)
                // Puts the incoming row one roll distance below before filling it, so it climbs
                // into place.
                holder2.itemView.translationY = transY
                setupView(holder2, model)

                // With a 81 px row, transY is 162: holder1 moves from 0 to -162 while holder2
                // moves from 162 to 0.
                val o1 = ObjectAnimator.ofFloat(holder1.itemView, View.TRANSLATION_Y, -transY)
                val o2 = ObjectAnimator.ofFloat(holder2.itemView, View.TRANSLATION_Y, 0f)
                val animatorSet = AnimatorSet()
                animatorSet.duration = 500

                animatorSet.interpolator = AccelerateDecelerateInterpolator()
                animatorSet.playTogether(o1, o2)
                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        // The row that left is hidden at rest, ready to be the next incoming row.
                        resetViewHolder(holder1)
                        list.removeAt(0)
                        // Swaps roles, so the row now shown is the one rolled out next time.
                        delayRunnable = createDelayRunnable(holder2, holder1)
                        postDelayed(delayRunnable, 2000)
                    }
                })
                animatorSet.start()
                mAnimator = animatorSet
            } else {
                startAlphaAnimate(holder1)
            }
            // Cleared once the runnable has run; the roll's end listener posts and stores the next
            // one later.
            delayRunnable = null
        }
    }

    /**
     * Slides the holder out sideways and reuses it for the next pending model,
     * or fades it out when nothing is pending.
     */
    fun createDelayRunnable(holder: FlipViewHolder): Runnable {
        return Runnable {
            if (pendingModels.isNotEmpty()) {
                val objectAnimator = ObjectAnimator.ofFloat(holder.itemView, View.TRANSLATION_X, holder.itemView.width.toFloat() * 2)
                objectAnimator.duration = 500
                objectAnimator.interpolator = AccelerateDecelerateInterpolator()
                objectAnimator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        holder.itemView.translationX = 0f
                        list.removeAt(0)
                        val model = pendingModels.removeAt(0)
                        setupView(holder, model)
                        delayRunnable = createDelayRunnable(holder)
                        postDelayed(delayRunnable, 2000)
                    }
                })
                objectAnimator.start()
                mAnimator = objectAnimator
            } else {
                startAlphaAnimate(holder1)
            }
            delayRunnable = null
        }
    }

    fun addModel(model: EnterInfo) {
        // While the row has not been laid out its height is 0, so transY stays 0 and is measured
        // again on the next call.
        if (transY == 0f) {
            transY = holder1.itemView.height.toFloat() * 2
        }
        // A name already shown or waiting is ignored.
        if (list.contains(model.name)) return
        list.add(model.name)
        pendingModels.add(model)

        if (!playLock) {
            play(pendingModels.removeAt(0))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pendingModels.clear()
        list.clear()
        if (delayRunnable != null) {
            removeCallbacks(delayRunnable)
        }
        // Listeners go first because cancel also fires onAnimationEnd, which would otherwise play
        // the next entry or post a new runnable.
        mAnimator?.removeAllListeners()
        mAnimator?.cancel()
        mAnimator = null
        playLock = false
    }

    class FlipViewHolder(val itemView: View) {
        val tvContent: TextView = itemView.findViewById(R.id.tvContent)
    }

    fun setupView(holder: FlipViewHolder, model: EnterInfo) {
        // Text is the name followed by a fixed suffix string, coloured white.
        holder.tvContent.text = SpannableStringUtils.getBuilder(model.name)
                .append("加入了直播间")
                .setForegroundColor(Color.parseColor("#FFFFFF"))
                .create()
        // Rows start invisible, so a filled row must be shown.
        visible(holder.itemView)
    }

    /**
     * Returns a row to hidden, fully opaque and vertically untranslated; translationX is left as
     * it is.
     */
    fun resetViewHolder(viewHolder: FlipViewHolder) {
        with(viewHolder) {
            itemView.visibility = View.INVISIBLE
            itemView.alpha = 1f
            itemView.translationY = 0f
        }
    }
}
