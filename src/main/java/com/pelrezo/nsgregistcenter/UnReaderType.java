package com.pelrezo.nsgregistcenter;

/**
 * Kind of an unread message; a MsgReceiver method receives the messages of its type.
 */
public enum UnReaderType {
}
