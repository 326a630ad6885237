/*
 * Builds the account management screen as a fixed list of four rows, each a tappable item followed
 * by a divider, inside the binding's llContent container. Tapping any row opens a confirmation
 * dialog whose message and positive button are chosen by comparing the row title with "注销账号". For
 * the account cancellation row, the positive button sends MineRepo.cancelUser on a coroutine and
 * closes the screen only when the request is accepted. For the other three rows it opens the phone
 * dialer with the support number filled in.
 */
package com.garrezo.business.main.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ActivityAccountManagerBinding
import com.garrezo.business.main.setting.repo.MineRepo
import com.garrezo.common.android.BaseActivity
import com.garrezo.lib.ext.setSingleClickListener
import com.garrezo.lib.network.isSuccessful
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 账号管理
class AccountManagerActivity : BaseActivity<ActivityAccountManagerBinding>() {
    override fun createViewBinding(): ActivityAccountManagerBinding =
        ActivityAccountManagerBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar("账号管理")

        // Rows are built once here. Calling it again would append a second copy of the list, since
        // nothing clears llContent first.
        updateSystemInfo()
    }

    /**
     * 更新条目
     */
    private fun updateSystemInfo() {
        val list = ArrayList<CommonTitle>()
        list.add(CommonTitle("更换手机号", ""))
        list.add(CommonTitle("更换微信号", ""))
        list.add(CommonTitle("解绑微信号", ""))
        list.add(CommonTitle("注销账号", ""))

        // Each pass appends two children, the row and then its divider, so the four titles give
        // eight views, with a divider after the last row too.
        list.forEach { row ->
            // 标题
            val view = LayoutInflater.from(this)
                .inflate(R.layout.layout_setting_item, binding.llContent, false).apply {
                    findViewById<TextView>(R.id.tvText).text = row.title
                    setSingleClickListener {
                        // Wording example: for "更换手机号" the message reads "更换手机号后，您将无法继续用它登录…",
                        // while "注销账号" uses "使用" instead. Only that title gets the "确认注销账号"
                        // button.
                        AlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage(
                                "${row.title}后，您将无法继续${if (row.title == "注销账号") "使用" else "用它登录"}示例APP。如需更换，请联系客服010-55550123，我们的服务时间为工作日9:00-18:00。"
                            )
                            .setNegativeButton("取消") { dialogInterface, _ ->
                                dialogInterface?.cancel()
                            }.setPositiveButton(if (row.title == "注销账号") "确认注销账号" else "联系客服，点击拨打客服电话") { dialogInterface, i ->
                                //客服电话弹框
                                if (row.title == "注销账号") {
                                    // The request runs on the IO dispatcher inside lifecycleScope,
                                    // so it is cancelled if the activity is destroyed first.
                                    // Nothing is shown when the call fails or data is anything but
                                    // 1. The dialog has already closed at that point, and the
                                    // screen stays open.
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        val response = MineRepo.cancelUser()
                                        if (response.isSuccessful()) {
                                            // 申请注销状态
                                            if (response.data == 1) {
                                                ToastUtils.showShort("申请注销成功")
                                                finish()
                                            }
                                        }
                                    }
                                } else {
                                    // ACTION_DIAL only opens the dialer with the number filled in.
                                    // The user still places the call, so no call permission is
                                    // needed.
                                    var intent = Intent(Intent.ACTION_DIAL);
                                    var data = Uri.parse("tel:" + "010-55550123");
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                            }
                            .create().show()
                    }
                }
            binding.llContent.addView(view)
            // 分割线
            LayoutInflater.from(this).inflate(R.layout.view_line, binding.llContent, false).apply {
                binding.llContent.addView(this)
            }
        }
    }

    /**
     * Row model in which only title is read, both as the label and as the key that picks the
     * dialog wording.
     */
    data class CommonTitle(
        val title: String,
        val url: String?,
    )

    override fun initData() {
    }
}
