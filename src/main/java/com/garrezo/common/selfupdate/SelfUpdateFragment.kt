/*
 * Shows an app update prompt built from an UpdateInfo, downloads the APK into the cache directory
 * with a progress bar, and then offers an install button. setInfo must run before the dialog is
 * created, because info reads the fragment arguments and requireArguments throws when they are
 * absent. showNow resets DialogFragment's private shown flags by reflection and adds the fragment
 * with commitAllowingStateLoss. When isForce is "2" the dialog cannot be cancelled and has no
 * close button. Only the close button stores a timestamp under UPGRADE_NOTICE_TIME.
 */
package com.garrezo.common.selfupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.garrezo.common.databinding.FragmentSelfUpdateBinding
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.network.ProgressListener
import com.garrezo.lib.network.downloadFile
import com.garrezo.lib.utils.SPUtils
import java.io.File
import kotlinx.coroutines.launch

/**
 * Preference key for the epoch-millisecond time at which the user closed the prompt.
 */
const val UPGRADE_NOTICE_TIME = "upgrade_notice_time"

class SelfUpdateFragment : AppCompatDialogFragment() {
    private var _binding: FragmentSelfUpdateBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    val binding get() = _binding!!
    // Kept in the arguments, so a dialog the system recreates still has it.
    private val info get() = requireArguments().getSerializable("info") as UpdateInfo
    /**
     * Replaces any existing arguments.
     */
    fun setInfo(info: UpdateInfo) {
        arguments = Bundle().apply { putSerializable("info", info) }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        // mDismissed / mShownByMe 为私有字段，只能通过反射修改
        try {
            // The same instance is removed and then added again in a second transaction below.
            manager.beginTransaction()
                .remove(this)//先移除自身
                .commit()
            //得到mDismissed 字段
            val dismissedField = javaClass.superclass.getDeclaredField("mDismissed")
            //得到mShownByMe字段
            val shownByMeField = javaClass.superclass.getDeclaredField("mShownByMe")
            //设置可访问性
            dismissedField.isAccessible = true
            shownByMeField.isAccessible = true
            //直接修改成员属性
            dismissedField.setBoolean(this, false)
            shownByMeField.setBoolean(this, true)
        } catch (e: NoSuchFieldException) {
            // Reflection failures are only logged, and the add below still runs.
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        // Allowing state loss lets the dialog be added even after the host's state has been saved.
        transaction.commitAllowingStateLoss()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSelfUpdateBinding.inflate(inflater, container, false)
        val window = dialog?.window!!
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = window.attributes
        window.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), android.R.color.transparent))

        // Example: isForce "2" gives false, so back and outside taps cannot dismiss the dialog;
        // any other value, null included, keeps it cancelable.
        isCancelable =  info.isForce != "2"

        binding.closeIv.visibility = if (info.isForce == "2") View.GONE else View.VISIBLE
        binding.closeIv.clickSafety {
            // Cancelling by back or an outside tap skips this line, so no timestamp is stored in
            // those cases.
            SPUtils.put(UPGRADE_NOTICE_TIME, System.currentTimeMillis())
            dismiss()
        }
        binding.content.text = info.upgrade_info
        binding.verLabel.text = info.version
        binding.updateBtn.clickSafety {
            // The download runs in the fragment's lifecycleScope, so it is cancelled when the
            // fragment is destroyed.
            lifecycleScope.launch {
                binding.updateBtn.visibility = View.GONE
                binding.progressContainer.visibility = View.VISIBLE
                binding.installBtn.visibility = View.GONE
                val path = downloadFile(info.url, object : ProgressListener {
                    override fun onChange(url: String, bytesRead: Long, contentLength: Long, done: Boolean) {
                        // Example: 512 of 2048 bytes read gives 512*100/2048 = 25 percent.
                        binding.progress.progress = (bytesRead.toFloat() * 100 / contentLength).toInt()
                    }

                }, File(requireContext().cacheDir, "apk"))

                // A null result counts as failure: the update button comes back so the user can
                // retry, and install stays hidden.
                if (path != null) {
                    binding.progressContainer.visibility = View.GONE
                    binding.updateBtn.visibility = View.GONE
                    binding.installBtn.visibility = View.VISIBLE
                } else {
                    binding.progressContainer.visibility = View.GONE
                    binding.updateBtn.visibility = View.VISIBLE
                }
            }

        }
        binding.installBtn.clickSafety {
            // Installs from the same cache file that was passed to downloadFile; the returned path
            // is not used.
            AppUtils.installApp(File(requireContext().cacheDir, "apk"))
        }
        return binding.root
    }
}
