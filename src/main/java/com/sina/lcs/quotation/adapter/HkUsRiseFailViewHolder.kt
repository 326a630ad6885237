/*
 * Binds the rise and fall breadth row of the Hong Kong or US quote page from an FHSLevel2 item.
 * The counts come from one of three index entries chosen by hkUsQuoteVm.currentIndex, so the row
 * follows whichever index tile is selected. On the Hong Kong page it also shows an extra row whose
 * two buttons open an ETF help web page and the connect-list screen.
 */
package com.sina.lcs.quotation.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelredex.LcsEventClick
import com.sina.lcs.adapterhelp.entity.MultiItemEntity
import com.sina.lcs.aquote.viewmodel.HkUsQuoteVm
import com.sina.lcs.quotation.HgtListActivity
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.WebViewActivity
import com.sina.lcs.quotation.item.FHSLevel2
import com.sina.lcs.quotation.widget.RiseFallBar

class HkUsRiseFailViewHolder(var hkUsQuoteVm:HkUsQuoteVm,itemView: View):RecyclerView.ViewHolder(itemView) {

    fun onBind(entity: MultiItemEntity) {
        if(entity is FHSLevel2){
            // Any exception during binding is printed and swallowed, so views set before the
            // failure keep their new values.
            try {
                var rise = 0f
                var fall = 0f
                var equal = 0f
                // currentIndex 0, 1 and 2 select DJI, ixic and inx for US, or hsi, hscei and hscci
                // for HK. Any other value leaves all three counts at 0.
                if(hkUsQuoteVm?.currentIndex==0){
                    rise=if(entity.isUs) entity.marketIndexItem.DJI.rise else entity.marketIndexItem.hsi.rise
                    fall=if(entity.isUs) entity.marketIndexItem.DJI.fall else entity.marketIndexItem.hsi.fall
                    equal=if(entity.isUs) entity.marketIndexItem.DJI.equal else entity.marketIndexItem.hsi.equal
                }else if(hkUsQuoteVm?.currentIndex==1){
                    rise=if(entity.isUs) entity.marketIndexItem.ixic.rise else entity.marketIndexItem.hscei.rise
                    fall=if(entity.isUs) entity.marketIndexItem.ixic.fall else entity.marketIndexItem.hscei.fall
                    equal=if(entity.isUs) entity.marketIndexItem.ixic.equal else entity.marketIndexItem.hscei.equal
                }else if(hkUsQuoteVm?.currentIndex==2){
                    rise=if(entity.isUs) entity.marketIndexItem.inx.rise else entity.marketIndexItem.hscci.rise
                    fall=if(entity.isUs) entity.marketIndexItem.inx.fall else entity.marketIndexItem.hscci.fall
                    equal=if(entity.isUs) entity.marketIndexItem.inx.equal else entity.marketIndexItem.hscci.equal
                }
                // The counts are floats truncated by toInt, so 12.9 shows as 12.
                itemView?.findViewById<TextView>(R.id.tv_rise_num)?.text=rise?.toInt()?.toString()
                itemView?.findViewById<TextView>(R.id.tv_fail_num)?.text=fall?.toInt()?.toString()
                // The bar also receives the equal count, so flat stocks take their own share
                // beside the two numbered counts.
                itemView?.findViewById<RiseFallBar>(R.id.cv_up_down)?.setData(RiseFallBar.Data(rise?.toInt()?:0,fall?.toInt()?:0,equal?.toInt()?:0))

                // The ETF and connect row is hidden on the US page. On the HK page it is shown and
                // its click listeners are set again on each bind.
                if(entity.isUs == true){
                    itemView?.findViewById<LinearLayout>(R.id.ll_etf_hsg)?.visibility=View.GONE
                }else{
                    itemView?.findViewById<LinearLayout>(R.id.ll_etf_hsg)?.visibility=View.VISIBLE
                    itemView?.findViewById<LinearLayout>(R.id.lcs_gmg_open_etf)?.setOnClickListener {
                        if(entity.isUs){
                            LcsEventClick().eventName("行情_美股页_点击 了解ETF").report()
                        }else{
                            LcsEventClick().eventName("行情_港股页_点击了解ETF").report()
                        }
                        var url = if (entity.isUs) "http://app.example/wap/EFTHelp?type=us" else "http://app.example/wap/EFTHelp?type=hk"
                        var title = if (entity.isUs) "了解美股ETF" else "了解港股ETF"
                        // Opens an in-app web page with the chosen help address and title.
                        itemView?.context?.startActivity(WebViewActivity.build(itemView?.context, url, title))
                    }
                    itemView?.findViewById<LinearLayout>(R.id.lcs_gmg_open_hsgt)?.setOnClickListener {
                        LcsEventClick().eventName("行情_港股页_点击深沪港通").report()
                        HgtListActivity.startAction(itemView?.context)
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }
}
