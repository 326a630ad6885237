/*
 * Runs the settings screen: account rows that depend on login state (masked phone, WX binding,
 * nickname, avatar, logout) and a list of system rows built in code. Changing the avatar follows
 * click, runtime permissions, chooser popup, TakePhoto crop and compress, takeSuccess, multipart
 * upload, then mergeHead, which hands the new URL to SetVM. WX binding starts from a local event
 * bus message, calls SetVM.wxBind, and SetVM.bindInfo then re-runs updateUserInfo. The TakePhoto
 * instance is built in onCreate and fed lifecycle, result and permission callbacks, because the
 * popup callbacks read mTakePhoto directly and find nothing if onCreate has not run.
 */
package com.garrezo.business.main.setting

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.PersistableBundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.nortevio.tools.AppUtil
import com.jph.takephoto.app.TakePhoto
import com.jph.takephoto.app.TakePhotoImpl
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.CropOptions
import com.jph.takephoto.model.InvokeParam
import com.jph.takephoto.model.TContextWrap
import com.jph.takephoto.model.TResult
import com.jph.takephoto.permission.InvokeListener
import com.jph.takephoto.permission.PermissionManager
import com.jph.takephoto.permission.TakePhotoInvocationHandler
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.permissionx.guolindev.PermissionX
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ActivitySettingBinding
import com.garrezo.business.main.setting.vm.SetVM
import com.garrezo.common.android.BaseActivity
import com.garrezo.insuarce.ui.image.api.loadCircle
import com.garrezo.insurance.common.push.PushHelper
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.RouterPath
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.setSingleClickListener
import com.garrezo.lib.ext.toast
import com.garrezo.lib.ext.visible
import com.garrezo.lib.network.HttpPostUtil
import com.garrezo.lib.network.buildHeadersMap
import com.garrezo.lib.utils.CacheDataManager
import com.garrezo.lib.utils.LogUtils
import com.garrezo.thirdparty.share.ShareProxyAPIFactory
import java.io.File
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements TakePhoto.TakeResultListener to get picked or captured images, and InvokeListener so
 * the TakePhoto proxy can ask this activity to check permissions before a TakePhoto method runs.
 */
class SettingActivity : BaseActivity<ActivitySettingBinding>(), TakePhoto.TakeResultListener,
    InvokeListener {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Created on first use and scoped to this activity through ViewModelProvider, so observers in
     * wxBindObserver and later calls share one SetVM.
     */
    private val setVM: SetVM by lazy { ViewModelProvider(this).get(SetVM::class.java) }

    override fun createViewBinding() = ActivitySettingBinding.inflate(layoutInflater)

    /**
     * Input to the CropOptions that getTakePhotoInstance rebuilds on every call.
     */
    private var size = 0

    /**
     * Holds a TakePhoto call that is waiting on a permission prompt, so onRequestPermissionsResult
     * can resume it.
     */
    private var invokeParam: InvokeParam? = null
    /**
     * Created lazily once in getTakePhotoInstance; the popup callbacks read this field directly.
     */
    private var mTakePhoto: TakePhoto? = null
    /**
     * Set to true when a pick or capture starts, and cleared on failure, cancel, a JSON parse
     * error or after mergeHead.
     */
    private var isFromUpLoadImage = false
    private var isProgressing: kotlin.Boolean = false
    private var mUri: Uri? = null
    private var cropOptions: CropOptions? = null
    private var mLcsChoosePhotoPopWindow: LcsChoosePhotoPopWindow? = null
    /**
     * 0x11 is 17; onActivityResult matches the result of ModifyNameActivity against it.
     */
    private val nameRequestCode = 0x11

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        // Runs before super.onCreate so TakePhoto restores its saved state and the instance exists
        // before any view callback can fire.
        getTakePhotoInstance()?.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)

        setupToolbar("设置")

        // The switch gets its stored value before the listener is attached, so this initial set
        // writes nothing back.
        binding.swFloatSet.isChecked = UserSystem.isFloat()

        binding.swFloatSet.setOnCheckedChangeListener { buttonView, isChecked ->
            UserSystem.setFloat(isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }

        updateSystemInfo()
        updateUserInfo()

        wxBindObserver()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        getTakePhotoInstance()?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState, outPersistentState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        getTakePhotoInstance()?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * TakePhoto gets every result first, so it can handle its own gallery, camera and crop
     * results; only the name request code is handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        getTakePhotoInstance()?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == nameRequestCode && resultCode == RESULT_OK) {
            // A null data or a missing "userName" extra sets the nickname to null.
            binding.tvUserNickName.text = data?.getStringExtra("userName")
        }
    }

    /**
     * Marks that the account already has a WX union id, or that a bind has succeeded;
     * wxBindObserver checks it to skip binding again.
     */
    private var bindWx = false
    /**
     * 更新个人基本信息
     */
    private fun updateUserInfo() {
        // Runs again each time bindInfo emits; setting the listeners again replaces the earlier
        // ones rather than adding to them.
        if (UserSystem.isLogin()) {
            val userInfo = UserSystem.userInfo
            // The pattern masks the middle four of eleven digits, for example 13812345678 becomes
            // 138****5678; values that don't match are shown unchanged.
            binding.tvPhoneNumber.text = UserSystem.userInfo?.phone?.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
            // A null or blank union id makes the row a clickable bind action; otherwise the row is
            // disabled and shows the bound name and image.
            if (userInfo?.wxUnionid.isNullOrBlank()) {
                binding.ivArrow.visible()
                binding.llWeChatBind.setSingleClickListener {
                    // wxLogin returns false when the login cannot start, and the user then gets
                    // the not-installed toast; on success the result comes back through the
                    // cjuniversity_wx_login event.
                    if (ShareProxyAPIFactory.createWXFunction().wxLogin(this)) {
                        Log.d("LcsApp", "==weChatAuth()")
                    } else {
                        "您尚未安装微信,无法绑定".toast()
                    }
                }
                binding.tvName.text = "去绑定"
            } else {
                bindWx = true
                binding.llWeChatBind.isEnabled = false
                binding.ivArrow.gone()
                binding.tvName.text = userInfo?.name
                binding.ivIcon.loadCircle(userInfo?.image)
            }
            binding.tvUserNickName.text = userInfo?.name
            binding.llNameModify.setOnClickListener {
                startActivityForResult(Intent(this, ModifyNameActivity::class.java), nameRequestCode)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            binding.llAvatarModify.setOnClickListener {
                // Opens the avatar flow only while isProgressing is false.
                if (!isProgressing) {
                    requestCameraPermission()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // 退出登录
            binding.btnLoginOutBind.setOnClickListener {
                // Logout runs only after the positive button, then the activity finishes; cancel
                // just closes the dialog.
                AlertDialog.Builder(this)
                    .setTitle("确认要退出财经商学院APP吗？")
                    .setNegativeButton("取消") { dialog: DialogInterface?, which: Int ->
                        dialog?.cancel()
                    }
                    .setPositiveButton("退出") { dialog: DialogInterface?, which: Int ->
                        UserSystem.loginOut()
                        finish()
                    }
                    .create().show()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else {
            // Logged-out users see none of the phone, WX or logout rows; the other account rows
            // keep their layout defaults.
            binding.llPhoneBind.gone()
            binding.llWeChatBind.gone()
            binding.btnLoginOutBind.gone()
        }
    }

    /**
     * Called from lifecycle and result callbacks, so every call rebuilds cropOptions and reapplies
     * compression, while the proxy itself is built only once.
     */
    private fun getTakePhotoInstance(): TakePhoto? {
        cropOptions = CropOptions.Builder()
            .setOutputX(size).setOutputX(size).setWithOwnCrop(false).create()
        if (mTakePhoto == null) {
            // The invocation handler wraps TakePhotoImpl in a proxy that calls invoke on this
            // activity before forwarding, which is how TakePhoto permission checks reach this
            // class.
            mTakePhoto = TakePhotoInvocationHandler.of(this)
                .bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        //设置压缩参数
        mTakePhoto?.onEnableCompress(
            CompressConfig.Builder()
                .setMaxSize(500 * 1024).create(), true
        )
        return mTakePhoto
    }


    /**
     * Storage and camera permissions are all needed before the chooser opens; if all three are
     * already granted, no prompt is shown.
     */
    private fun requestCameraPermission() {
        if (PermissionX.isGranted(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) && PermissionX.isGranted(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) && PermissionX.isGranted(
                this,
                Manifest.permission.CAMERA
            )
        ) {
            requestPermissionResult(true)
        } else {
            PermissionX.init(this)
                .permissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
                .request { allGranted: Boolean, grantedList: MutableList<String>, deniedList: MutableList<String> ->
                    if (allGranted) {
                        requestPermissionResult(true)
                    } else {
                        requestPermissionResult(false)
                    }
                }
        }
    }


    /**
     * 根据权限请求结果弹出选图窗口或提示权限被拒绝
     */
    private fun requestPermissionResult(isSucceed: Boolean) {
        // A granted result shows the chooser; a denied one only shows a toast asking the user to
        // enable permissions in system settings.
        if (isSucceed) {
            // The popup and its callback are built once and reused on later clicks.
            if (mLcsChoosePhotoPopWindow == null) {
                mLcsChoosePhotoPopWindow =
                    LcsChoosePhotoPopWindow(this, object : LcsChoosePhotoPopWindow.LcsChoosePhotoPopWindowCallBack {
                        override fun choosePhotoFromAlbum() {
                            this@SettingActivity.isFromUpLoadImage = true
                            // Each pick gets a unique target file named by the current
                            // milliseconds under the app's external pictures directory, for
                            // example temp/1700000000000.jpg.
                            val file = File(
                                this@SettingActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                                "/temp/" + System.currentTimeMillis() + ".jpg"
                            )
                            // The temp directory may not exist yet, and TakePhoto needs the parent
                            // folder to write the cropped output.
                            if (file.parentFile?.exists() == false) {
                                file.parentFile?.mkdirs()
                            }
                            this@SettingActivity.mUri = Uri.fromFile(file)
                            LogUtils.i("TakePhoto1" + this@SettingActivity.mUri?.path)
                            // The crop output goes to mUri, using the CropOptions built at the
                            // last getTakePhotoInstance call.
                            this@SettingActivity.mTakePhoto?.onPickFromGalleryWithCrop(
                                this@SettingActivity.mUri,
                                this@SettingActivity.cropOptions
                            )
                        }

                        // Same as the album path, except the image comes from the camera.
                        override fun TakePhoto() {
                            this@SettingActivity.isFromUpLoadImage = true
                            val file = File(
                                this@SettingActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                                "/temp/" + System.currentTimeMillis() + ".jpg"
                            )
                            if (file.parentFile?.exists() == false) {
                                file.parentFile?.mkdirs()
                            }
                            this@SettingActivity.mUri = Uri.fromFile(file)
                            LogUtils.i("TakePhoto" + this@SettingActivity.mUri?.path)
                            this@SettingActivity.mTakePhoto?.onPickFromCaptureWithCrop(
                                this@SettingActivity.mUri,
                                this@SettingActivity.cropOptions
                            )
                        }

                    })
            }
            mLcsChoosePhotoPopWindow?.show()
        } else {
            Toast.makeText(
                this,
                "App申请的权限已被拒绝,为了更好的APP体验，请进入设置--权限管理打开相关权限",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Call once from onCreate; both observers are tied to this activity's lifecycle.
     */
    private fun wxBindObserver() {
        setVM.bindInfo.observe(this) {
            // Marks the account bound before refreshing, so later login events don't bind again
            // and updateUserInfo takes the bound branch.
            bindWx = true
            updateUserInfo()
        }
        LocalEventBus.observe("cjuniversity_wx_login", lifecycle) {
            // Missing extras default to -1, so a message with no type falls through to the silent
            // branch.
            val category = it.getIntExtra("type", -1)
            val errCode = it.getIntExtra("errCode", -1)
            val res = it.getStringExtra("data")
            // The when yields a toast text; an empty string means no toast. Type 0 is the login
            // result: errCode -1 is a cancel, 0 a success and any other code a failure showing
            // that code.
            when (category) {
                0 -> {

                    when (errCode) {
                        -1 -> {
                            "取消授权"
                        }
                        0 -> {
                            if (!bindWx) {
                                // On success the "data" extra is passed on for binding and must be
                                // present, because the non-null assertion throws if it is missing.
                                setVM.wxBind(res!!)
                            }
                            ""
                        }
                        else -> "授权失败(ERR:$errCode)"
                    }
                }
                else -> ""
            }.apply {
                if (!this.isNullOrEmpty()) {
                    toast()
                }
            }
        }
    }

    /**
     * 设置
     */
    data class CommonTitle(
        val title: String,
        val url: String?
    )

    /**
     * 更新个人中心系统信息
     */
    @SuppressLint("InflateParams")
    private fun updateSystemInfo() {
        /**
         * Every url is an empty string; only the else branch below reads url.
         */
        val titleList = listOf(
            CommonTitle("版本号", ""),
            CommonTitle("相关协议", ""),
            CommonTitle("账号管理", ""),
            CommonTitle("清除缓存", ""),
            CommonTitle("开启/关闭推送功能", ""),
            CommonTitle("用户反馈", "")
        )

        /**
         * Each title gets an inflated row and a divider, so six titles add twelve child views to
         * llContent.
         */
        titleList.forEach { title ->
            LayoutInflater.from(this).inflate(R.layout.layout_setting_item, binding.llContent, false).apply {
                findViewById<TextView>(R.id.tvText).text = title.title
                // The version row shows the app version and hides its arrow with INVISIBLE, which
                // keeps the arrow's space so text stays aligned with other rows.
                if (title.title == "版本号") {
                    findViewById<TextView>(R.id.dspTv).apply {
                        visibility = View.VISIBLE
                        text = AppUtil.getAppVersion(this@SettingActivity)
                    }
                    findViewById<View>(R.id.arrowIv).visibility = View.INVISIBLE
                }
                // Click handling is chosen by the title text, so renaming a title in the list also
                // needs a change in this when.
                setSingleClickListener {
                    when (title.title) {
                        "版本号" -> {}
                        "清除缓存" -> {
                            CacheDataManager.clearAllCache()
                            "清理成功".toast()
                        }
                        "用户反馈" -> {
                            to(Route(null, "cs_feedback"))
                        }
                        "相关协议" -> {
                            // context here is the row view's context, since this runs inside apply
                            // on the inflated view.
                            startActivity(Intent(context, RelatedProtocolActivity::class.java))
                        }
                        "账号管理" -> {
                            startActivity(Intent(context, AccountManagerActivity::class.java))
                        }
                        "开启/关闭推送功能"->{
                            PushHelper.startPushSetting(this@SettingActivity)
                        }
                        else -> {
                            // Any title not matched above is routed by its url as the route id.
                            to(Route(RouterPath(r_id = title.url), "link"))
                        }
                    }
                }
                binding.llContent.addView(this)
                binding.llContent.addView(
                    LayoutInflater.from(this@SettingActivity).inflate(
                        R.layout.view_line,
                        binding.llContent,
                        false
                    )
                )
            }
        }
    }


    /**
     * 拍照/+图库选择 获取到照片后的回调处理
     */
    override fun takeSuccess(result: TResult?) {
        // result must be non-null, as the assertion throws otherwise; the path is the compressed
        // file from the config set in getTakePhotoInstance.
        uploadAvatar(result!!.image.compressPath)
    }


    /**
     * 上传头像
     */
    private fun uploadAvatar(path: String?) {
        // A null or empty path stops here with a toast and sends nothing.
        if (path.isNullOrEmpty()) {
            "图片不存在".toast()
            return
        }
        val file = File(path)
        // Common request headers are attached to the upload.
        val map = buildHeadersMap()
        val httpPost = HttpPostUtil(this, "https://upload.service.example/" + "upload", map)
        // The image is sent as a multipart file field named "filename".
        httpPost.addFileParameter("filename", file)
        httpPost.sendAsync(object : HttpPostUtil.HttpPostUploadFinishCallback {
            override fun uploadFinish(map: Map<String, Any>?) {
                // A missing "data" entry becomes the text "null", which fails JSON parsing and
                // ends in the catch block.
                val s = map?.get("data").toString()
                if (!TextUtils.isEmpty(s)) {
                    try {
                        val obj = JSONObject(s)
                        val code = obj.opt("Code").toString()
                        val result = obj.opt("Data").toString()
                        // Only Code "0" with a non-empty Data URL updates the shown avatar and the
                        // account; other codes do nothing here.
                        if ("0" == code && !TextUtils.isEmpty(result)) {
                            binding.ivUserAvatar.loadCircle(result, R.drawable.default_avatar)
                            mergeHead(result)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        this@SettingActivity.isFromUpLoadImage = false
                        "头像上传失败".toast()
                    }
                }
            }
        })
    }

    // 头像修改的接口
    fun mergeHead(imageUrl: String) {
        // Passing null as the name asks SetVM to change only the avatar.
        setVM.updateNameOrAvatar(null, imageUrl)
        this@SettingActivity.isFromUpLoadImage = false
    }

    /**
     * Failure and cancel only clear the upload flag and log; the user gets no message.
     */
    override fun takeFail(result: TResult?, msg: String?) {
        LogUtils.i("takeSuccess2")
        this@SettingActivity.isFromUpLoadImage = false
    }

    override fun takeCancel() {
        LogUtils.i("takeSuccess3")
        this@SettingActivity.isFromUpLoadImage = false
    }


    /**
     * TakePhoto calls this before each proxied method; WAIT means a system prompt is pending, so
     * the call is kept for onRequestPermissionsResult to resume.
     */
    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        val type = PermissionManager.checkPermission(
            TContextWrap.of(this),
            invokeParam!!.method
        )
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are routed to PermissionManager, which resumes or drops the stored invokeParam;
        // PermissionX prompts go through their own path.
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }
    /**
     * Required by BaseActivity; this screen loads its data in onCreate.
     */
    override fun initData() {
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The key event is reported to the tracing instrumentation before normal handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.getName())
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        // Each lifecycle hook wraps the super call with begin and end instrumentation, so timing
        // covers the base class work.
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.getName())
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.getName())
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.getName())
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.getName())
        super.onStop()
    }

}
