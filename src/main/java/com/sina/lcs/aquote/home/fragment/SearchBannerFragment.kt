/*
 * Shows a carousel of EntranceModel images whose height follows a width:height ratio applied to
 * the screen width minus 30dp. initData sizes rl_banner_root from the default ratio, and setScale
 * resizes it with a new ratio; both need the layout to be inflated. refresh shows or hides the
 * root and passes non-empty lists to loadBanner. loadBanner configures the BGABanner's indicator,
 * autoplay, image adapter and click delegate, and a click opens the model's route before notifying
 * the optional listener.
 */
package com.sina.lcs.aquote.home.fragment

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.bingoogolapple.bgabanner.BGABanner

import com.bumptech.glide.Glide
import com.sina.lcs.aquote.utils.DimensionUtil
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.listener.BannerClickListener
import com.sina.lcs.quotation.model.EntranceModel
import com.sina.lcs.quotation.view.GlideRoundTransform
import kotlinx.android.synthetic.main.lcs_home_top_banner_fragment.*

/**
 * 首页banner组件
 *
 */
class SearchBannerFragment : BaseFragment() {

    // When null, a click still runs the route handling but reports to nobody.
    private var mOnBannerClickListener : OnBannerClickListener? = null
    private var bannerList : MutableList<EntranceModel>? = null
    // Both corner fields are read each time an item is filled, not captured by loadBanner, so
    // later setRoundCorner calls affect items filled afterwards.
    var mIsRoundCorner = true
    var mCornerInDp = 8
    // The default ratio is 690:200.
    private var mWidth = 690f
    private var mHeight = 200f

    override fun getContentViewLayoutId(): Int {
        return R.layout.lcs_home_top_banner_fragment
    }

    override fun reloadData() {

    }

    override fun initData() {
        contentView?.setBackgroundColor(Color.TRANSPARENT)
        // For example, with a 1080px screen and 30dp equal to 90px, the height is (1080 - 90) *
        // 200 / 690 ≈ 286.96, truncated to 286px.
        val layoutHeight = ((DimensionUtil.getScreenWidth(activity) - DimensionUtil.dp2px(activity, 30f)) * mHeight / mWidth).toInt()
        (rl_banner_root as ConstraintLayout).layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                layoutHeight)

    }

    fun setBannerClickListener(bannerClickListener: OnBannerClickListener?) {
        mOnBannerClickListener = bannerClickListener
    }

    /**
     * 设置圆角 圆角角度
     */
    fun setRoundCorner(isRound: Boolean, cornerInDp: Int) {
        this.mIsRoundCorner = isRound
        this.mCornerInDp = cornerInDp
    }

    /**
     * 设置绘制比例
     */
    fun setScale(width: Float, height: Float) {
        // The check runs on truncated values, so 0.5f counts as 0 and the call keeps the old ratio
        // and height.
        if (width.toInt() <= 0 || height.toInt() <= 0) return;
        this.mWidth = width
        this.mHeight = height
        val layoutHeight = ((DimensionUtil.getScreenWidth(activity) - DimensionUtil.dp2px(activity, 30f)) * mHeight / mWidth).toInt()
        (rl_banner_root as ConstraintLayout).layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                layoutHeight)
    }

    fun refresh(banner: MutableList<EntranceModel>?, searchType: String) {
        // A null or empty list only hides the root with GONE and leaves the previous banner data
        // in place.
        if(banner != null && banner.isNotEmpty()){
            (rl_banner_root as ConstraintLayout).visibility = View.VISIBLE
            loadBanner(banner, searchType)
        }else{
            (rl_banner_root as ConstraintLayout).visibility = View.GONE
        }
    }

    private fun loadBanner(bannerList: MutableList<EntranceModel>, searchType: String) {
        this.bannerList = bannerList
        // With a single item, both the indicator and autoplay are turned off.
        banner?.setIndicatorVisibility(bannerList.size > 1)
        banner?.setAutoPlayAble(bannerList.size > 1)
        banner?.setData(R.layout.lcs_home_item_banner, bannerList, null)
        banner?.setAdapter(object : BGABanner.Adapter<ImageView, EntranceModel> {
            override fun fillBannerItem(banner: BGABanner?, itemView: ImageView?, model: EntranceModel?, position: Int) {
                if (itemView == null) return
                val context: Context = itemView.context ?: return
                val imageUrl: String?
                if (searchType == "search") {
                    imageUrl = model?.image ?: return
                } else {
                    imageUrl = model?.img ?: return
                }
                itemView.setPadding(0, 0, 0, 0)
                itemView.scaleType = ImageView.ScaleType.CENTER_CROP
                // A corner of zero or less loads the image without the rounding transform, even
                // when rounding is enabled.
                if (mIsRoundCorner && mCornerInDp > 0) {
                    Glide.with(context).load(imageUrl)
                            .placeholder(R.drawable.lcs_home_img_banner_default)
                            .transform(GlideRoundTransform(itemView.context, mCornerInDp))
                            .error(R.drawable.lcs_home_img_banner_default)
                            .into(itemView)
                } else {
                    Glide.with(context).load(imageUrl)
                            .placeholder(R.drawable.lcs_home_img_banner_default)
                            .error(R.drawable.lcs_home_img_banner_default)
                            .into(itemView)
                }
            }
        })
        banner?.setDelegate(object : BGABanner.Delegate<View, EntranceModel> {
            override fun onBannerItemClick(banner: BGABanner?, itemView: View?, model: EntranceModel?, pos: Int) {
                if (model == null) return
                if (itemView == null) return
                // The route is opened with fixed arguments before the external listener is called,
                // so the listener runs after that route handling.
                BannerClickListener(itemView.context, model.route, 1, "", 0).onClick(null)
                mOnBannerClickListener?.OnBannerClick(model)
            }
        })
    }
}
