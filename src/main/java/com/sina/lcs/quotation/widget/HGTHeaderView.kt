package com.sina.lcs.quotation.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.sina.lcs.quotation.model.Sgt

/**
 * One channel of the HK-connect head (沪股通, 深股通, 港股通(沪), 港股通(深)): its name, the day's
 * balance left and the day's quota.
 */
class HGTHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val nameText = TextView(context)
    val balanceText = TextView(context)
    val totalText = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        nameText.setTextColor(Color.parseColor("#333333"))
        nameText.textSize = 13f
        balanceText.setTextColor(Color.parseColor("#F24B4B"))
        balanceText.textSize = 15f
        totalText.setTextColor(Color.parseColor("#808080"))
        totalText.textSize = 11f
        addView(nameText)
        addView(balanceText)
        addView(totalText)
    }

    /** code: the channel's quote code where it has one; name: its title; data: its balance and quota. */
    fun setData(code: String, name: String, data: Sgt?) {
        tag = code
        nameText.text = name
        balanceText.text = data?.balance ?: "--"
        totalText.text = "总额 " + (data?.total ?: "--")
    }
}
