/*
 * Lets the user edit their nickname, prefilled from UserSystem.userInfo, and save it through
 * SetVM.updateNameOrAvatar. Success arrives as any emission of setVM.bindInfo. That emission shows
 * a toast, returns RESULT_OK with the new name under "userName" and closes the screen.
 */
package com.garrezo.business.main.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import com.garrezo.business.main.databinding.ActivityModifyNameBinding
import com.garrezo.business.main.setting.vm.SetVM
import com.garrezo.common.android.BaseActivity
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.ext.toast

class ModifyNameActivity : BaseActivity<ActivityModifyNameBinding>() {


    override fun createViewBinding(): ActivityModifyNameBinding =
        ActivityModifyNameBinding.inflate(layoutInflater)

    private val setVM by lazy {
        ViewModelProvider(this).get(SetVM::class.java)
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar("修改昵称")
        binding.apply {
            etNickName.setText(UserSystem.userInfo?.name)
            //显示键盘
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            etNickName.requestFocus()
            // The keyboard is requested 200 ms later because showSoftInput may be ignored until
            // the focused field's window is ready.
            etNickName.postDelayed({
                imm.showSoftInput(etNickName, 0)
            }, 200)
            //保存点击
            slSaveNickName.setOnClickListener {
                // An unchanged name closes the screen without a request or a result. With no
                // userInfo, the text never equals null, so a request is always sent. Empty text is
                // not filtered here.
                if (etNickName.text.toString() == UserSystem.userInfo?.name) {
                    finish()
                } else {
                    setVM.updateNameOrAvatar(etNickName.text.toString())
                }
            }
        }
        // The returned extra holds the field's current text, not a value taken from the response.
        setVM.bindInfo.observe(this) {
            toast("修改成功")
            var intent = Intent().apply {
                putExtra("userName",binding.etNickName.text.toString())
            }
            setResult(RESULT_OK,intent)
            finish()
        }


    }

}
