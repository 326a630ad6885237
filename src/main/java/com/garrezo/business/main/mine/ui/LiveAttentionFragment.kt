/*
 * Shows the live rooms the user follows in a vertical list fed by an activity-scoped AttentionVM.
 * initData sets up the RecyclerView, observes the view model's list and special state, then asks
 * it to fetch. Each row opens its route on tap. Its follow button asks for confirmation before
 * calling LiveRepo.followLiveRoom. On success, the row finds the same view model through the host
 * activity and refetches, so the new list reaches the observer and DiffCallback works out which
 * rows changed.
 */
package com.garrezo.business.main.mine.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garrezo.business.main.databinding.FragmentLiveAttentionBinding
import com.garrezo.business.main.databinding.ItemAttentionLiveBinding
import com.garrezo.business.main.mine.bean.LiveBean
import com.garrezo.common.android.BaseFragment
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.video.live.repo.LiveRepo
import com.garrezo.insuarce.ui.image.loadImage
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.getActivity
import com.garrezo.lib.ext.presentSpecialState
import com.garrezo.lib.network.isSuccessful
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveAttentionFragment : BaseFragment<FragmentLiveAttentionBinding>() {

    /**
     * Keyed to the activity, so fragments of that activity share this instance, and VH reaches the
     * same one through the activity without holding this fragment.
     */
    private val attentionVM by lazy {
        ViewModelProvider(requireActivity())[AttentionVM::class.java]
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLiveAttentionBinding {
        return FragmentLiveAttentionBinding.inflate(inflater)
    }

    override fun initData() {
        binding.rv.apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter must be set before the list observer runs, because that observer casts
            // binding.rv.adapter to Adapter.
            adapter = Adapter()
        }
        attentionVM.liveFollowList.observe(this) {
            (binding.rv.adapter as Adapter).submitList(it)
        }
        // Called after the list observer is registered, so the fetched list reaches the adapter
        // through liveFollowList.
        attentionVM.fetchAttentionLiveList()
        attentionVM.specialState.observe(this) { status ->
            binding.root.presentSpecialState(status)
        }
    }

    /**
     * Nested rather than inner, so it holds no fragment reference and finds the activity from its
     * view's context.
     */
    class VH(val binding: ItemAttentionLiveBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Runs on every rebind, so a recycled holder's click handlers are set again for the item
         * it now shows.
         */
        fun bind(item: LiveBean) {
            binding.avatarIv.loadImage(item.p_image)
            binding.titleTv.text = item.room_info?.title
            binding.nameTv.text = item.p_name
            binding.iv.loadImage(item.cover_images)
            binding.followBtn.clickSafety {
                AlertDialog.Builder(binding.root.context)
                    .setMessage("确定取消关注")
                    .setTitle("提示")
                    .setPositiveButton("确定") { _, _ ->
                        (getActivity(binding.root.context) as AppCompatActivity).lifecycleScope.launch(
                            Dispatchers.Main
                        ) {
                            // Runs on the main dispatcher in the activity's lifecycle scope, so
                            // the coroutine is cancelled with the activity; an unsuccessful
                            // response shows nothing and leaves the list as it was.
                            val resp = LiveRepo.followLiveRoom(item.room_no, -1)
                            if (resp.isSuccessful()) {
                                (getActivity(binding.root.context) as AppCompatActivity).run {
                                    // Same owner and class as attentionVM, so this returns the
                                    // shared instance, and its refetch pushes a new list to the
                                    // fragment's observer.
                                    ViewModelProvider(this)[AttentionVM::class.java].fetchAttentionLiveList()
                                    Toast.makeText(binding.root.context, "取关成功", Toast.LENGTH_SHORT)
                                        .show()
                                }
                            }
                        }
                    }
                    .setNegativeButton("取消") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
            binding.root.clickSafety {
                // A row whose route is null does nothing on tap.
                item.route?.let { to(it) }
            }
        }

    }

    class DiffCallback : DiffUtil.ItemCallback<LiveBean>() {
        /**
         * Rows are matched by id. Contents compare only these four fields, so a change to any
         * other field keeps the bound row as it is.
         */
        override fun areItemsTheSame(oldItem: LiveBean, newItem: LiveBean) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: LiveBean, newItem: LiveBean) =
            oldItem.cover_images == newItem.cover_images &&
                    oldItem.p_name == newItem.p_name &&
                    oldItem.room_info?.title == newItem.room_info?.title &&
                    oldItem.p_image == newItem.p_image

    }

    inner class Adapter :
        ListAdapter<LiveBean, VH>(DiffCallback()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(
                ItemAttentionLiveBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            // Reads from the list most recently passed to submitList.
            val item = getItem(position)
            holder.bind(item)
        }
    }
}
