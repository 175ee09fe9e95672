/*
 * Turns warn and ban options into key and label pairs and shows them as a single-choice list. The
 * choice lives in a LiveData owned by the caller, so whoever observes it sees each tap, and the
 * check icon is drawn from that same value on every bind.
 */
package app.live

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.binding.LiveRoomManageLiveWarnBinding
import com.dormelor.app.data.model.LiveBanOption
import com.dormelor.app.data.model.LiveWarnOption

/**
 * Single-choice list of warn options (keyed by id) or ban options (keyed by seconds); the key of
 * the tapped row goes into [selected], and the row whose key equals it shows the check icon.
 */
class WarnOptionAdapter(private val selected: MutableLiveData<*>) :
    RecyclerView.Adapter<WarnOptionAdapter.Holder>() {

    class Holder(val binding: LiveRoomManageLiveWarnBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Each pair is key then label: a warn option gives its id and reason, a ban option its seconds
     * and name.
     */
    private var items: List<Pair<Any, String>> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(options: List<Any>) {
        items = options.map {
            // Any other object is its own key and uses its toString() as the label.
            when (it) {
                is LiveWarnOption -> it.id to it.reason
                is LiveBanOption -> it.seconds to it.name
                else -> it to it.toString()
            }
        }
        /**
         * The whole list is rebound because the keys, and so the checked row, may all change.
         */
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LiveRoomManageLiveWarnBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val (key, label) = items[position]
        holder.binding.desc.text = label
        // The key is compared with equals, so it must match the stored value in both type and
        // value. A null selection checks no row.
        holder.binding.checkedIcon.isVisible = selected.value == key
        holder.binding.root.setOnClickListener {
            // The field has a star-projected type, which allows reading but not writing, so it is
            // cast before the key is stored.
            @Suppress("UNCHECKED_CAST")
            (selected as MutableLiveData<Any?>).value = key
            // Every row is rebound so the previously checked row, wherever it is, loses its icon.
            notifyDataSetChanged()
        }
    }
}
