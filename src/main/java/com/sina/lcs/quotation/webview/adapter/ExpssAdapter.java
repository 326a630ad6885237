/*
 * Binds a list of MExpsModel entries into grid cells that each show one image, reusing cell views
 * through a ViewHolder kept in the view tag.
 */
package com.sina.lcs.quotation.webview.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sina.lcs.quotation.R;
import com.pelrezo.framework.model.MExpsModel;

import java.util.List;

public class ExpssAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<MExpsModel> exps;
    /**
     * Captured once at construction, so items added to or removed from the list later do not
     * change getCount.
     */
    private int size = 0;

    public ExpssAdapter(Context ctx, List<MExpsModel> exps) {
        super();
        this.inflater = LayoutInflater.from(ctx);
        this.exps = exps;
        this.size = exps.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        MExpsModel mExp = exps.get(position);
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_for_exps, null);
            holder.img_exp = (ImageView) view.findViewById(R.id.img_exp);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The delete entry is recognized by an id equal to the delete drawable, and it shows that
        // drawable whatever its note is.
        if (mExp.getId() == R.drawable.exp_input_del) {
            holder.img_exp.setImageResource(R.drawable.exp_input_del);
        } else {
            // An empty note leaves the cell blank; clearing the drawable stops a recycled view
            // from showing the image of its previous item.
            if (TextUtils.isEmpty(mExp.getNote())) {
                holder.img_exp.setImageDrawable(null);
            } else {
                // Only in this branch is the model stored on the image view's tag.
                holder.img_exp.setTag(mExp);
                holder.img_exp.setImageResource(mExp.getId());
            }
        }

        return view;
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int position) {
        return exps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        public ImageView img_exp;
    }
}
