/*
 * Static entry points for the mock-trading screens: stock name search over an HTTP suggestion
 * endpoint, order submission, order and transaction history, order cancellation, account queries
 * and quote subscription. Search goes through VolleyNet and parses a text response by hand.
 * submitOrder subscribes to a Retrofit observable directly and returns its Disposable, while the
 * other trading calls hand their observable to a DataViewModel built for the given
 * ViewModelStoreOwner. Results come back through a UIDataListener's onSuccess or onFailure, and
 * headers and common parameters are fetched per call from the service held by the
 * MockTradeInitHelper singleton.
 */
package com.sina.licaishi.mock_trade.api;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.ViewModelStoreOwner;

import com.google.gson.Gson;
import com.sina.lcs.co_quote_service.service.AbstractQuoteListener;
import com.sina.lcs.co_quote_service.service.QuoteService;
import com.sina.licaishi.commonuilib.view.IViewDefImpl;
import com.sina.licaishi.mock_trade.MockTradeInitHelper;
import com.sina.licaishi.mock_trade.model.MAccountData;
import com.sina.licaishi.mock_trade.model.MDelegateStockModel;
import com.sina.licaishi.mock_trade.model.MInitTradeAccount;
import com.sina.licaishi.mock_trade.model.MSearchResultModel;
import com.pelrezo.framework.network.DataWrapper;
import com.pelrezo.framework.network.PageDataWrapper;
import com.pelrezo.framework.network.error.NetworkErrorCode;
import com.pelrezo.framework.network.httpserver.DataViewModel;
import com.pelrezo.framework.network.httpserver.Domain;
import com.pelrezo.framework.network.httpserver.RetrofitUtil;
import com.pelrezo.framework.network.volley.Header;
import com.pelrezo.framework.network.volley.RequestCallback;
import com.pelrezo.framework.network.volley.UIDataListener;
import com.pelrezo.framework.network.volley.VolleyNet;
import com.pelrezo.volley.RequestQueue;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StockApi {
    private static RequestQueue queue;

    /**
     * 根据搜索词获取搜索结果
     * */
    public static void getSearchData(String tag, String key, final UIDataListener<List<MSearchResultModel>> listener){
        // The key is URI-encoded before it is appended, so spaces or non-ASCII input cannot break
        // the query string.
        String url = "http://suggest3.sinajs.cn/suggest/type=111&name=suggestData&key="+Uri.encode(key);
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        VolleyNet.connect().createRequest().get(getCommonHeaders()).
                pathUrl(builder.toString()).fromStr().execute(tag, new RequestCallback<String>() {
            @Override
            public void onRequestSuccess(String response) {
                // Responses of 20 characters or fewer are reported as empty without any parsing.
                if (response != null && response.length()>20){
                    int start = response.indexOf("suggestData=\"");
                    int end = response.indexOf("\";");
                    // start only confirms that the marker is present. The slice below begins at
                    // the fixed offset 17 and ends before the first quote-semicolon, so both
                    // markers must be found before the body is read.
                    if (start != -1 && end != -1){
                        String content = response.substring(17, end);
                        // split drops trailing empty strings, so the array is empty only when the
                        // content is all semicolons. An empty content string still yields one
                        // empty entry, which buildSearchResultData skips, giving onSuccess with an
                        // empty list.
                        String[] results = content.split(";");
                        if (results.length>0){
                            List<MSearchResultModel> resultList = buildSearchResultData(results);
                            listener.onSuccess(resultList);
                        }else {
                            listener.onFailure(NetworkErrorCode.NET_CONNECTION_EMPTY.getCode(), NetworkErrorCode.NET_CONNECTION_EMPTY.getDescription());
                        }
                    }else {
                        listener.onFailure(NetworkErrorCode.NET_CONNECTION_EMPTY.getCode(), NetworkErrorCode.NET_CONNECTION_ERROR.getDescription());
                    }
                }else {
                    listener.onFailure(NetworkErrorCode.NET_CONNECTION_EMPTY.getCode(), NetworkErrorCode.NET_CONNECTION_EMPTY.getDescription());
                }
            }

            @Override
            public void onRequestError(int errorCode, String exception) {
                // Transport errors are forwarded with their original code and message.
                listener.onFailure(errorCode, exception);
            }
        });
    }

    /**
     * 将搜索到的股票结果数据构造成列表
     * */
    public static List<MSearchResultModel> buildSearchResultData(String[] results){
        // Each entry is a comma-separated record, and only entries with more than five fields are
        // kept. For "a,b,c,d,e,f" the model gets symbol d, name e and abbreviation f; shorter
        // entries are dropped, so the result may be empty.
        List<MSearchResultModel> resultList = new ArrayList<>();
        if (results.length>0){
            for (int i = 0; i < results.length; i++) {
                MSearchResultModel model = new MSearchResultModel();
                String data = results[i];
                String[] fields = data.split(",");
                if (fields.length > 5){
                    model.setSymbol(fields[3]);
                    model.setName(fields[4]);
                    model.setNameAbbr(fields[5]);
                    resultList.add(model);
                }
            }
        }
        return resultList;
    }

    /**
     * 提交委托
     * */
    public static Disposable submitOrder(Context context,String accountId,int otDirect,String symbol,String price,
                                         String quantity, final UIDataListener listener){
        // The caller owns the returned Disposable and must dispose it to stop a pending request.
        // The int direction is sent as a string, so otDirect 1 becomes "1".
        return RetrofitUtil.getApiServer(StockUrlApi.class, Domain.CSAPI)
                .submitOrder(accountId,otDirect+"",symbol, price, quantity, getCommenParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> {
                    // The raw body is read and parsed here instead of through a typed response,
                    // and success is decided only by the code field being the string "0". Any
                    // other code reports -100 with the server's msg. An exception thrown while
                    // reading or parsing in this consumer is routed by RxJava to the error
                    // consumer below, which reports -100 as a parse failure.
                    String jsonResult = responseBody.string();
                    Gson gson = new Gson();
                    DataWrapper dataWrapper = gson.fromJson(jsonResult,DataWrapper.class);
                    if ("0".equals(dataWrapper.code)){
                        listener.onSuccess(true);
                    }else {
                        listener.onFailure(-100,dataWrapper.msg);
                    }

                }, throwable -> {
                    if (listener != null){
                        listener.onFailure(-100,"解析失败");
                    }
                });

    }

    /**
     * 获取交易委托
     * */
    public static void getTradeOrderList(ViewModelStoreOwner viewModelStoreOwner, String accId, int pageNum,
                                         String startDate, String endDate, int pageSize, int orderStatus, UIDataListener<List<MDelegateStockModel>> listener) {
        Observable<DataWrapper<PageDataWrapper<ArrayList<MDelegateStockModel>>>> observable = RetrofitUtil.getApiServer(StockUrlApi.class, Domain.CSAPI)
                .getTradeOrderList(accId, pageNum + "", startDate, endDate, orderStatus + "", pageSize + "", getCommenParams());
        DataViewModel.<PageDataWrapper<ArrayList<MDelegateStockModel>>, DataWrapper<PageDataWrapper<ArrayList<MDelegateStockModel>>>>build(viewModelStoreOwner)
                .loadAutoSwitchThread(observable, new IViewDefImpl<PageDataWrapper<ArrayList<MDelegateStockModel>>, DataWrapper<PageDataWrapper<ArrayList<MDelegateStockModel>>>>(null) {

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (listener != null){
                            listener.onFailure(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(DataWrapper<PageDataWrapper<ArrayList<MDelegateStockModel>>> objectDataWrapper) {
                        // The listener receives the inner list of the page wrapper, and a missing
                        // wrapper or page reports the empty-connection failure. A page whose own
                        // list is null is still delivered as onSuccess(null).
                        if (objectDataWrapper != null && objectDataWrapper.getData() != null) {
                            listener.onSuccess(objectDataWrapper.getData().getData());
                        } else {
                            listener.onFailure(NetworkErrorCode.NET_CONNECTION_EMPTY.getCode(), NetworkErrorCode.NET_CONNECTION_EMPTY.getDescription());
                        }
                    }

                });
    }

    /**
     * 获取历史成交的数据
     * */
    public static void gettradeTransactionList(ViewModelStoreOwner viewModelStoreOwner, String accId, String startDate, String endDate, int pageSize, int pageNum, UIDataListener<List<MDelegateStockModel>> listener) {
        Observable<DataWrapper<PageDataWrapper<ArrayList<MDelegateStockModel>>>> observable = RetrofitUtil.getApiServer(StockUrlApi.class, Domain.CSAPI)
                .gettradeTransactionList(accId, startDate, endDate, pageNum + "", pageSize + "", getCommenParams());
        DataViewModel.<PageDataWrapper<ArrayList<MDelegateStockModel>>, DataWrapper<PageDataWrapper<ArrayList<MDelegateStockModel>>>>build(viewModelStoreOwner)
                .loadAutoSwitchThread(observable, new IViewDefImpl<PageDataWrapper<ArrayList<MDelegateStockModel>>, DataWrapper<PageDataWrapper<ArrayList<MDelegateStockModel>>>>(null) {

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (listener != null){
                            listener.onFailure(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(DataWrapper<PageDataWrapper<ArrayList<MDelegateStockModel>>> objectDataWrapper) {
                        if (objectDataWrapper != null && objectDataWrapper.getData() != null) {
                            // Same unwrapping as getTradeOrderList: the page's inner list goes to
                            // onSuccess.
                            listener.onSuccess(objectDataWrapper.getData().getData());
                        } else {
                            listener.onFailure(NetworkErrorCode.NET_CONNECTION_EMPTY.getCode(), NetworkErrorCode.NET_CONNECTION_EMPTY.getDescription());
                        }
                    }

                });
    }

    /**
     * 撤单
     * */
    public static void cancelOrder(ViewModelStoreOwner viewModelStoreOwner, String tradeId, String accId, UIDataListener<Object> listener) {
        Observable<DataWrapper<Object>> observable = RetrofitUtil.getApiServer(StockUrlApi.class, Domain.CSAPI)
                .cancelOrder(tradeId, accId, getCommenParams());
        DataViewModel.<Object, DataWrapper<Object>>build(viewModelStoreOwner)
                .loadAutoSwitchThread(observable, new IViewDefImpl<Object, DataWrapper<Object>>(null) {

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (listener != null){
                            listener.onFailure(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(DataWrapper<Object> dataWrapper) {
                        // Success depends on the wrapper's own isSuccessful check, not on data
                        // being present. Otherwise the server's msg is reported under the
                        // empty-connection code.
                        if (dataWrapper != null && dataWrapper.isSuccessful()) {
                            listener.onSuccess(dataWrapper.getData());
                        }else {
                            listener.onFailure(NetworkErrorCode.NET_CONNECTION_EMPTY.getCode(), dataWrapper.msg);
                        }
                    }

                });
    }

    /**
     * 查询模拟交易账户信息
     * */
    public static void queryAccountData(ViewModelStoreOwner viewModelStoreOwner, String accId, UIDataListener<MAccountData> listener) {
        Observable<DataWrapper<MAccountData>> observable = RetrofitUtil.getApiServer(StockUrlApi.class, Domain.CSAPI)
                .queryAccountData(accId, getCommenParams());
        DataViewModel.<MAccountData, DataWrapper<MAccountData>>build(viewModelStoreOwner)
                .loadAutoSwitchThread(observable, new IViewDefImpl<MAccountData, DataWrapper<MAccountData>>(null) {

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (listener != null){
                            listener.onFailure(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(DataWrapper<MAccountData> dataWrapper) {
                        // Unlike the other queries, missing account data is delivered as
                        // onSuccess(null) rather than as a failure, so listeners must handle a
                        // null account.
                        if (dataWrapper != null && dataWrapper.data != null) {
                            listener.onSuccess(dataWrapper.data);
                        }else {
                            listener.onSuccess(null);
                        }
                    }

                });
    }

    /**
     * 查询模拟交易账户列表
     * */
    public static void queryGetTrade(ViewModelStoreOwner viewModelStoreOwner, UIDataListener<MInitTradeAccount> listener) {
        Observable<DataWrapper<MInitTradeAccount>> observable = RetrofitUtil.getApiServer(StockUrlApi.class, Domain.CSAPI)
                .queryGetTrade(getCommenParams());
        DataViewModel.<MInitTradeAccount, DataWrapper<MInitTradeAccount>>build(viewModelStoreOwner)
                .loadAutoSwitchThread(observable, new IViewDefImpl<MInitTradeAccount, DataWrapper<MInitTradeAccount>>(null) {

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (listener != null){
                            listener.onFailure(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(DataWrapper<MInitTradeAccount> dataWrapper) {
                        // An absent account list is a failure here, reported with the
                        // empty-connection code and description.
                        if (dataWrapper != null && dataWrapper.data != null) {
                            listener.onSuccess(dataWrapper.data);
                        }else {
                            listener.onFailure(NetworkErrorCode.NET_CONNECTION_EMPTY.getCode(), NetworkErrorCode.NET_CONNECTION_EMPTY.getDescription());
                        }
                    }

                });
    }

    /**
     * 订阅行情
     * */
    public static void subscribeQuotes(List<String> symbols, AbstractQuoteListener listener){
        for (String symbol : symbols) {
            // Each symbol is split by character class, with digits removed to form the category
            // and letters removed to form the code. For example, "ab123" subscribes category "ab"
            // with code "123", and every symbol shares the same listener.
            String category = symbol.replaceAll("[0-9]", "");
            String code = symbol.replaceAll("[a-zA-Z]", "");
            QuoteService.getInstance().subscribe(category,code,listener);
        }
    }

    /**
     * 退订行情
     * */
    public static void unsubscribeQuotes(AbstractQuoteListener listener){
        // Unsubscribes by listener rather than by symbol, so the same listener instance given to
        // subscribeQuotes must be passed here.
        QuoteService.getInstance().unSubscribe(listener);
    }

    private static Header getCommonHeaders() {
       // Fetched on every call rather than stored in this class.
       return MockTradeInitHelper.getInstance().getMockTradeService().getCommenHeader();
    }

    public static Map<String, String> getCommenHeader() {
        return MockTradeInitHelper.getInstance().getMockTradeService().getCommenHeaderMap();
    }

    public static Map<String, String> getCommenParams() {
        return MockTradeInitHelper.getInstance().getMockTradeService().getCommenParam();
    }
}
