/*
 * Drives the settings screens through their routes against the test server, signed in as one phone
 * number, and checks each change both on screen and in the server's stored user record. Each test
 * binds the router to this test's application and signs in first, and closes its screens and signs
 * out at the end. The avatar paths hand the gallery pick and crop results back to the settings
 * screen step by step: the pick result, then a crop activity registered for the crop action, then
 * a written output file with the crop result. WeChat binding is driven by calling the WeChat
 * callback screen's onResp directly, because tapping the bind row only toasts that WeChat is not
 * installed.
 */
package com.garrezo.business.main

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.garrezo.business.main.setting.AccountManagerActivity
import com.garrezo.business.main.setting.ModifyNameActivity
import com.garrezo.business.main.setting.RelatedProtocolActivity
import com.garrezo.business.main.setting.SettingActivity
import com.garrezo.cjuniversity.wxapi.WXEntryActivity
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.UserSystem
import com.tencent.mm.opensdk.modelmsg.SendAuth
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Settings: nickname, avatar, float switch, WeChat bind; cache, protocols, account cancel. */
@RunWith(RobolectricTestRunner::class)
class SettingTest {
    /**
     * The rule's store holds the server-side user records that the assertions look up by phone
     * number.
     */
    @get:Rule val server = Servers()

    /**
     * The router is bound to this test's application before any route is followed; every test here
     * then runs signed in as 13600000005.
     */
    @Before
    fun start() {
        routerOnThisApp()
        signIn("13600000005")
    }

    @After
    fun stop() {
        closeAll()
        UserSystem.loginOut(false)
    }

    @Test
    fun profileChangesAndWeChatBindReachTheServer() {
        Route(null, "set_p").to()
        val setting = open(SettingActivity::class.java, nextStarted())
        assertEquals("用户0005", setting.binding.tvUserNickName.text.toString())
        // One tap of the float switch leaves the user's float setting on.
        setting.binding.swFloatSet.performClick()
        assertTrue(UserSystem.isFloat())
        setting.binding.llWeChatBind.performClick()
        assertEquals("您尚未安装微信,无法绑定", lastToast())
        // WeChat's answer to an auth started elsewhere still binds the account
        open(WXEntryActivity::class.java).onResp(SendAuth.Resp().apply { errCode = 0; code = "s5" })
        // The code s5 is expected to come back as the union id wx-s5 on the stored user; the wait
        // polls the server store until the bind lands.
        waitUntil("bound") { server.store.userBy("phone", "13600000005").get("wx_unionid") == "wx-s5" }

        setting.binding.llNameModify.performClick()
        // The nickname screen is started for a result, so its intent comes from the for-result
        // queue, not the plain started-activity queue.
        val started = shadowOf(setting).nextStartedActivityForResult
        val modify = open(ModifyNameActivity::class.java, started.intent)
        modify.binding.etNickName.setText("老王")
        modify.binding.slSaveNickName.performClick()
        waitUntil("saved") { modify.isFinishing }
        // The new name must reach both the server record and the cached user info.
        assertEquals("老王", server.store.userBy("phone", "13600000005").get("name"))
        assertEquals("老王", UserSystem.userInfo?.name)

        // avatar: a picture picked from the gallery is uploaded and becomes the user's image
        shadowOf(setting.application).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA)
        setting.binding.llAvatarModify.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.lcs_choose_photo_tv).performClick()
        // A 64-byte file in the cache directory is the picture the gallery returns; no assertion
        // reads its bytes.
        val picture = Uri.fromFile(File(setting.cacheDir, "face.jpg").apply { writeBytes(ByteArray(64)) })
        // The crop step needs an activity that answers com.android.camera.action.CROP for image
        // data; registering a component with that filter lets the package manager resolve the crop
        // intent.
        val cropper = ComponentName("com.example.gallery", "Crop")
        shadowOf(setting.packageManager).addActivityIfNotPresent(cropper)
        shadowOf(setting.packageManager).addIntentFilterForActivity(cropper, IntentFilter("com.android.camera.action.CROP").apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("image/*") })
        // The first for-result request is the gallery pick; answering it with the picture's URI
        // makes the crop the next for-result request.
        shadowOf(setting).receiveResult(shadowOf(setting).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picture))
        val crop = shadowOf(setting).nextStartedActivityForResult.intent
        // The crop result carries no data, so the cropped image is written to the output URI that
        // the crop intent names.
        File(crop.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!).writeBytes(ByteArray(64))
        shadowOf(setting).receiveResult(crop, Activity.RESULT_OK, null)
        // The avatar is done once the server record's image points under the avatar upload host.
        waitUntil("avatar") { server.store.userBy("phone", "13600000005").get("image").startsWith("https://files.example/avatar/") }
    }

    /** A new avatar is no WeChat bind, so a later WeChat bind still reaches the server. */
    @Test
    fun weChatBindAfterANewAvatarReachesTheServer() {
        Route(null, "set_p").to()
        val setting = open(SettingActivity::class.java, nextStarted())
        shadowOf(setting.application).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA)
        setting.binding.llAvatarModify.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.lcs_choose_photo_tv).performClick()
        val picture = Uri.fromFile(File(setting.cacheDir, "face.jpg").apply { writeBytes(ByteArray(64)) })
        val cropper = ComponentName("com.example.gallery", "Crop")
        shadowOf(setting.packageManager).addActivityIfNotPresent(cropper)
        shadowOf(setting.packageManager).addIntentFilterForActivity(cropper, IntentFilter("com.android.camera.action.CROP").apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("image/*") })
        shadowOf(setting).receiveResult(shadowOf(setting).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picture))
        val crop = shadowOf(setting).nextStartedActivityForResult.intent
        File(crop.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!).writeBytes(ByteArray(64))
        shadowOf(setting).receiveResult(crop, Activity.RESULT_OK, null)
        // Only the cached user image is waited on here, so the upload has finished before the
        // WeChat callback arrives.
        waitUntil("avatar") { UserSystem.userInfo?.image?.startsWith("https://files.example/avatar/") == true }

        open(WXEntryActivity::class.java).onResp(SendAuth.Resp().apply { errCode = 0; code = "s6" })
        // A bind with the new code s6 must still reach the server record after the avatar change.
        waitUntil("bound") { server.store.userBy("phone", "13600000005").get("wx_unionid") == "wx-s6" }
    }

    /**
     * Finds the first child of a settings list whose tvText equals title; if no row has that
     * title, first throws NoSuchElementException.
     */
    private fun row(list: ViewGroup, title: String) = (0 until list.childCount).map { list.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.tvText)?.text == title }

    @Test
    fun cacheIsClearedProtocolsOpenAndTheAccountIsCancelled() {
        Route(null, "set_p").to()
        val setting = open(SettingActivity::class.java, nextStarted())
        row(setting.binding.llContent, "清除缓存").performClick()
        // Clearing the cache answers at once with a success toast.
        assertEquals("清理成功", lastToast())

        row(setting.binding.llContent, "相关协议").performClick()
        val protocols = open(RelatedProtocolActivity::class.java, nextStarted())
        row(protocols.binding.llContent, "用户协议").performClick()
        // The user agreement opens in the shared web screen, checked by its class name.
        assertEquals("com.garrezo.common.web.WebActivity", nextStarted().component?.className)

        row(setting.binding.llContent, "账号管理").performClick()
        val account = open(AccountManagerActivity::class.java, nextStarted())
        row(account.binding.llContent, "注销账号").performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the cancel dialog finishes the account screen, and afterwards the server has
        // no user under that phone number.
        waitUntil("cancelled") { account.isFinishing }
        assertNull(server.store.userBy("phone", "13600000005"))
    }
}
