/*
 * Connects one DataDriver to a list of observer objects. dispatcher installs a callback on the
 * driver and then starts it. For each message the callback scans every observer's public methods
 * for a MsgReceiver annotation whose type equals the message type, and invokes each match
 * reflectively. The observer list is held by reference, so it is the same list the caller keeps
 * changing.
 */
package com.pelrezo.nsgregistcenter;

import com.pelrezo.nsgregistcenter.annotation.MsgReceiver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class DataDispatcher {
    /**
     * Not copied, so observers added to or removed from the caller's list later are seen by the
     * next message.
     */
    private List<Object> mObservers;
    private DataDriver dataDriver;

    public DataDispatcher(List<Object> observers, DataDriver dataDriver) {
        this.mObservers = observers;
        this.dataDriver = dataDriver;
    }

    /**
     * Sets the callback before start, so the driver has a receiver in place by the time it starts.
     */
    public void dispatcher() {
        dataDriver.setDataCallBack(new DataDriver.DataCallBack() {
            @Override
            public void callBack(Msg msg) {
                for (Object observer : mObservers) {
                    Class observerClass = observer.getClass();
                    // getMethods returns only public methods, inherited ones included; annotated
                    // non-public methods are never found.
                    Method[] methods = observerClass.getMethods();
                    for (final Method method : methods) {
                        if (method.isAnnotationPresent(MsgReceiver.class)) {
                            MsgReceiver msgReceiver = method.getAnnotation(MsgReceiver.class);
                            UnReaderType unReaderType = msgReceiver.type();
                            // The types are compared with ==, so a method runs only for the exact
                            // same type instance as the message.
                            if (msg.type == unReaderType) {
                                try {
                                    // The method runs on a new instance made by the no-argument
                                    // constructor, not on observer; observer and msg are passed
                                    // as its two arguments.
                                    method.invoke(observerClass.newInstance(), observer, msg);
                                } catch (IllegalAccessException e) {
                                    // A failed invocation is only printed; the loop goes on to the
                                    // remaining methods and observers.
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                } catch (InstantiationException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        });
        dataDriver.start();
    }

}
