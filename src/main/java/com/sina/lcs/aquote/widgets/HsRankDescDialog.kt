/*
 * Shows a titled description in a bottom sheet, with one list row per line of text. newInstance
 * stores the title and content in the fragment arguments, and onCreate applies the bottom-sheet
 * theme. onCreateView inflates the layout, then onViewCreated reads both strings back, sets the
 * title, makes the close icon dismiss the sheet and feeds the content lines to a RecyclerView
 * adapter.
 */
package com.sina.lcs.aquote.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sina.lcs.quotation.R

class HsRankDescDialog : BottomSheetDialogFragment() {
    companion object {
        /**
         * Strings go into the arguments Bundle, which the framework restores when it recreates the
         * fragment; the keys must match those read in onViewCreated.
         */
        fun newInstance(title: String, content: String): BottomSheetDialogFragment {
            val descDialog = HsRankDescDialog()
            val args = Bundle()
            args.putString("title", title)
            args.putString("content", content)
            descDialog.arguments = args
            return descDialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lcs_quotation_dialog_hs_stock_desc, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is built, for the custom theme to apply.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Either value is null when the fragment was created without newInstance; a null title
        // leaves the layout's text and null content leaves the list empty.
        val title = arguments?.get("title") as String?
        val content = arguments?.get("content") as String?
        if (title != null) {
            view.findViewById<TextView>(R.id.tv_title).text = title
        }
        view.findViewById<ImageView>(R.id.iv_dismiss).setOnClickListener {
            dismiss()
        }

        if (content != null) {
            // one list item per line of the content
            val contents = content.split("\n")
            // For "a\nb\n", split gives ["a", "b", ""], so a trailing newline adds a blank last
            // row.
            view.findViewById<RecyclerView>(R.id.rv).adapter = Adapter(contents)
        }
    }

    /**
     * The anonymous holder caches no views, so every bind looks up tv_content again.
     */
    class Adapter(val contents: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.lcs_quotation_item_hsstock_desc, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun getItemCount(): Int {
            return contents.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val content = contents[position]
            holder.itemView.findViewById<TextView>(R.id.tv_content).text = content
        }

    }

}
