/*
 * Shows short-duration toasts from either plain text or a string resource id; a null context makes
 * both overloads return without showing anything.
 */
package com.garrezo.thirdparty.share.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	public static void showMessage(Context context, String text)
    {
        if(context == null)
        {
            return;
        }
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }
	public static void showMessage(Context context, int textId)
    {
        if(context == null)
        {
            return;
        }
        // Here makeText resolves textId as a string resource.
        Toast toast = Toast.makeText(context, textId, Toast.LENGTH_SHORT);
        toast.show();
    }
}
