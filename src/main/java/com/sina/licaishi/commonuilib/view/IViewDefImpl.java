/*
 * Maps the loading, error and success callbacks of a request to states of an optional
 * ProgressLayout, and shows a failure toast on every error. Without a ProgressLayout, only the
 * toast remains.
 */
package com.sina.licaishi.commonuilib.view;

import com.pelrezo.framework.network.httpserver.BaseWrapper;
import com.pelrezo.framework.network.httpserver.IView;
import com.pelrezo.framework.util.ToastUtil;

public class IViewDefImpl<JsonBean, Wrapper extends BaseWrapper<JsonBean>> extends IView<JsonBean, Wrapper> {

    private ProgressLayout progressLayout;

    public IViewDefImpl() {
    }

    public IViewDefImpl(ProgressLayout progressLayout){
        this.progressLayout = progressLayout;
    }

    @Override
    public void onLoading() {
        if(progressLayout != null){
            progressLayout.showProgress();
        }
    }

    @Override
    public void onError(int retcode, String msg) {
        ToastUtil.showFailMsg();
        if(progressLayout != null){
            // On an error, content stays visible if hasData reports data; otherwise the layout
            // switches to showError.
            if(hasData()){
                progressLayout.showContent();
            }else{
                progressLayout.showError();
            }
        }
    }

    @Override
    public void onSuccess(Wrapper wapperBean) {
        if(progressLayout != null){
            if(hasData()){
                progressLayout.showContent();
            }else{
                progressLayout.showEmpty();
            }
        }
    }

    /**
     * Returns true here, so in this class both callbacks show content; a subclass overrides it to
     * reach the error or empty view when nothing is loaded.
     */
    public boolean hasData(){
        return true;
    }
}
