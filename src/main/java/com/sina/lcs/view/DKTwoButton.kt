/*
 * Builds a strip with a radar entry and a stock-pool entry, inflated from a layout. Their clicks
 * read the day-K signal from the activity's QuotationDetailViewModel and hand navigation to the
 * QuotationHelper navigator. The constructor inflates the layout, fetches the view model and finds
 * the child views before it attaches the listeners. showOrHide toggles the whole strip, while
 * showLockOrHide swaps the lock icons and the stock-pool background.
 */
package com.sina.lcs.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.util.QuotationHelper
import com.sina.lcs.quotation.viewmodel.QuotationDetailViewModel

class DKTwoButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var view: View? = null
    private var radarL: LinearLayout? = null
    private var radarIv: ImageView? = null
    private var stockPooLl: LinearLayout? = null
    private var stockPoolIv: ImageView? = null
    private var mQuoDetailViewModel: QuotationDetailViewModel? = null

    init {
        view = LayoutInflater.from(context).inflate(R.layout.widget_main_kline_dk_buttons, this, true)
        // The context must be a FragmentActivity or the cast throws; scoping to the activity makes
        // this the same view model instance other code in that activity gets.
        mQuoDetailViewModel = ViewModelProvider(context as FragmentActivity).get(QuotationDetailViewModel::class.java)
        radarL = findViewById(R.id.radarLl)
        radarIv = findViewById(R.id.radarIv)
        stockPooLl = findViewById(R.id.stockPooLl)
        stockPoolIv = findViewById(R.id.stockPoolIv)

        // Passes the blue_pink_ribbon route as JSON, or null when the view model holds no signal
        // value yet.
        radarL?.setOnClickListener {
            mQuoDetailViewModel?.let { viewModel ->
                val dayKSignalModel = viewModel.dayKSignalModel.value
                var smartSelectJump = dayKSignalModel?.blue_pink_ribbon
                QuotationHelper.getInstance().navigator.setBannerClickListener(context, radarL, smartSelectJump?.route?.toJSONString())
            }
        }

        stockPooLl?.setOnClickListener {
            mQuoDetailViewModel?.let { viewModel ->
                if (QuotationHelper.getInstance().navigator.isLogin(context)) {
                    // Only an is_open value of exactly the string "1" opens the Flutter screen;
                    // null or any other value falls through to the ribbon route.
                    if ("1" == viewModel.dayKSignalModel.value?.blue_pink_ribbon?.is_open) {
                        QuotationHelper.getInstance().navigator.toFlutterActivity(context)
                    } else {
                        val dayKSignalModel = viewModel.dayKSignalModel.value
                        var smartSelectJump = dayKSignalModel?.blue_pink_ribbon
                        QuotationHelper.getInstance().navigator.setBannerClickListener(context, radarL, smartSelectJump?.route?.toJSONString())
                    }
                } else {
                    // Logged-out users are sent to the login flow instead of either destination.
                    QuotationHelper.getInstance().navigator.isToLogin(context)
                }
            }
        }

    }

    fun showOrHide(canShow: Boolean) {
        visibility = if (canShow) View.VISIBLE else View.GONE
    }

    /**
     * true shows both lock icons and the locked background; false hides them and restores the
     * regular feature background.
     */
    fun showLockOrHide(canShow: Boolean) {
        if (canShow) {
            radarIv?.visibility = View.VISIBLE
            stockPoolIv?.visibility = View.VISIBLE
            stockPooLl?.background = context.resources.getDrawable(R.drawable.miracle_band_locked_bg)
        } else {
            radarIv?.visibility = View.GONE
            stockPoolIv?.visibility = View.GONE
            stockPooLl?.background = context.resources.getDrawable(R.drawable.day_k_features_bg)
        }
    }
}
