package com.sina.lcs.quotation.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * List helpers of the quotation screens.
 */
public class ViewUtils {

    /**
     * A copy of the list and of every item in it, made by serializing them, so that changing the
     * copy's items leaves the source's alone.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> ArrayList<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(new ArrayList<>(src));
        out.close();
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        return (ArrayList<T>) in.readObject();
    }
}
