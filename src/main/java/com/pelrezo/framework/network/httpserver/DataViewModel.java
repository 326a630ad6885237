/*
 * Runs RxJava request observables for a screen and sends each response wrapper to an IView and,
 * optionally, to a LiveData. A caller gets an instance from build, may call getLiveData or
 * observeDataChange, then calls load or loadAutoSwitchThread. load reports onLoading, then
 * onSuccess or onError, checks the login fields through verifyLoginStatus, and posts the payload.
 * All subscriptions share one CompositeDisposable that is disposed when the ViewModel is cleared.
 */
package com.pelrezo.framework.network.httpserver;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.pelrezo.framework.FrameworkApp;
import com.pelrezo.framework.network.volley.MessageEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class DataViewModel<JsonBean, Wrapper extends BaseWrapper<JsonBean>> extends ViewModel implements Serializable {
    private static final String TAG = "网络框架";

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Fetches the instance stored under the class name in the owner's ViewModelStore, creating it
     * with the factory on first use; the store key ignores the type arguments, so every call on
     * one owner returns the same instance whatever JsonBean and Wrapper are named.
     */
    public static <JsonBean, Wrapper extends BaseWrapper<JsonBean>> DataViewModel<JsonBean, Wrapper> build(ViewModelStoreOwner owner) {
        return new ViewModelProvider(owner, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new DataViewModel<JsonBean, Wrapper>();
            }
        }).get(DataViewModel.class);
    }

    /**
     * Stores the instance under the given key instead, so different keys on one owner give
     * separate view models, each with its own LiveData and subscriptions.
     */
    public static <JsonBean, Wrapper extends BaseWrapper<JsonBean>> DataViewModel<JsonBean, Wrapper> build(
        ViewModelStoreOwner owner, String key) {
        return (DataViewModel<JsonBean, Wrapper>) new ViewModelProvider(owner, new ViewModelProvider.Factory() {

            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new DataViewModel<JsonBean, Wrapper>();
            }
        }).get(key, DataViewModel.class);
    }


    private DataViewModel() {
    }

    /**
     * Created lazily; load posts results only once it exists, so getLiveData, getData or
     * observeDataChange must be called before the response arrives for the payload to be
     * delivered.
     */
    private MutableLiveData<JsonBean> liveData;

    public MutableLiveData<JsonBean> getLiveData() {
        if (liveData == null) {
            liveData = new MutableLiveData<>();
        }
        return liveData;
    }

    public JsonBean getData() {
        return getLiveData().getValue();
    }

    public void observeDataChange(LifecycleOwner owner, Observer<JsonBean> observer) {
        getLiveData().observe(owner, observer);
    }

    /**
     * Subscribes on the IO scheduler and delivers on the Android main thread, so the IView
     * callbacks run there; plain load leaves threading to the observable as given.
     */
    public void loadAutoSwitchThread(Observable<Wrapper> requestApi, final IView<JsonBean, Wrapper> iView) {
        load(requestApi.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), iView);
    }

    /**
     * 网络请求结果获取处理方法
     *
     * @param requestApi 网络请求接口
     * @param iView      网络请求结果监听回调
     */
    public void load(Observable<Wrapper> requestApi, final IView<JsonBean, Wrapper> iView) {
        // Runs synchronously on the caller's thread before subscribing, so a loading state is
        // shown before any result can arrive.
        if (iView != null) {
            iView.onLoading();
        }

        disposables.add(requestApi.subscribe(new Consumer<Wrapper>() {
            @Override
            public void accept(Wrapper dataWrapper) throws Exception {
                try {
                    if (iView != null) {
                        // Catches a failure thrown by the IView callback, so the login check below
                        // still runs for the same wrapper.
                        try {
                        if (dataWrapper != null && dataWrapper.isSuccessful()) {
                            iView.onSuccess(dataWrapper);
                        } else {
                            if (dataWrapper == null) {
                                iView.onError(-1, "服务器返回错误消息");
                            } else {
                                iView.onError(dataWrapper.errorCode(), dataWrapper.errorMsg());
                            }
                        }
                        } catch (Exception e) {
                            Log.i("DataViewModel", "DataViewModel::accept ====> " + e.getMessage());
                            e.printStackTrace();
                        }
                        // This check sits inside the iView branch, so a load without an IView
                        // never posts login events or clears login status.
                        if (dataWrapper != null) {
                            verifyLoginStatus(dataWrapper.errorCode(), dataWrapper.errorMsg(), dataWrapper.isLogin());
                        }
                    }
                    // Posted even when the wrapper reports failure, as long as getData is
                    // non-null; several posts before the main thread runs keep only the last
                    // value.
                    if (dataWrapper != null && dataWrapper.getData() != null && liveData != null) {
                        liveData.postValue(dataWrapper.getData());
                    }
                } catch (Exception e) {
                    Log.i("DataViewModel", "DataViewModel::accept ====> " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any error the observable signals becomes onError with code -1 and the
                // throwable's message, which may be null; no login check or LiveData post happens
                // on this path.
                if (iView != null) {
                    iView.onError(-1, throwable.getMessage());
                }
            }
        }));
    }

    /**
     * Observer that carries a value fixed at construction and passes it with each new LiveData
     * value, so one callback body can tell several sources apart.
     */
    public abstract static class DataObserver<Param, JsonBean> implements Observer<JsonBean> {
        private Param param;

        public DataObserver(Param param) {
            this.param = param;
        }

        @Override
        public void onChanged(JsonBean t) {
            onChanged(param, t);
        }

        public abstract void onChanged(Param param, JsonBean t);
    }

    @Override
    protected void onCleared() {
        // Stops delivery for requests still in flight; a disposed CompositeDisposable also
        // disposes anything added later, so load does nothing useful after clearing.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onCleared();
    }

    /**
     * Code 0 does nothing, the phone-verify code only posts a MessageEvent, and the listed login
     * failure codes post the event and clear login state; any exception is printed and swallowed
     * so it cannot break response handling.
     */
    private static void verifyLoginStatus(int errorCode, String errorMsg, int logined) {
        try {
            switch (errorCode) {
                case 0:
                    break;
                case MessageEvent.EVENT_SERVER_LOGIN_PHONE_VERIFY:
                    EventBus.getDefault().post(new MessageEvent(errorCode, errorMsg));
                    break;
                case MessageEvent.EVENT_SERVER_LOGIN_FAILED:
                case MessageEvent.EVENT_SERVER_LOGIN_EXPIRED:
                case MessageEvent.EVENT_SERVER_LOGIN_SIGN_LOSS:
                case MessageEvent.EVENT_SERVER_LOGIN_SIGN_ERROR:
                case MessageEvent.EVENT_SERVER_LOGIN_SIGN_EXPIRED:
                    EventBus.getDefault().post(new MessageEvent(errorCode, errorMsg));
                    FrameworkApp.getInstance().clearLoginStatus();
                    break;
                default:
                    break;
            }
            // Checked apart from errorCode: a wrapper with isLogin 0 and the expired-login code
            // posts two events and clears login status twice.
            if (logined == 0) {
                //清空页面登录状态
                EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGOUT, "logout"));
                FrameworkApp.getInstance().clearLoginStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
