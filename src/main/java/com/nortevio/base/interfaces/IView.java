/*
 * Callbacks a presenter invokes to put its view into one of five states. type says which list the
 * state is for, and loadType says how the load was started.
 */
package com.nortevio.base.interfaces;

import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;

import java.util.List;

/**
 * The states a presenter drives on its view.
 */
public interface IView<T> {
    void showLoading(MessageType type, LoadType loadType);

    void showData(MessageType type, LoadType loadType, T data);

    void showDatas(MessageType type, LoadType loadType, List<T> datas);

    void showEmpty(MessageType type, LoadType loadType);

    void showError(MessageType type, LoadType loadType);
}
