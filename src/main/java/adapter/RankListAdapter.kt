/*
 * Supplies a RecyclerView with ranked rows built from a list held here, and leaves each subclass
 * to choose the place icon, fill a row through show and handle taps. Callers replace the list with
 * refreshAll, append with setData and switch the placeholder with setEmpty. Each of these calls
 * notifyDataSetChanged, so every visible row is bound again, and the view type depends only on
 * whether the list is empty.
 */
package adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralritor.common.extension.loadImageRounded
import com.ralritor.common.extension.setOnClickWithDelayDefault
import com.ralritor.search.R

/**
 * The ranking rows of the search landing (item_search): place, picture, name, description, an icon
 * and a count; the first three places get their own icon. With setEmpty(true) and no rows, one
 * no_content row stands in for the list.
 */
abstract class RankListAdapter<T>(private val activity: Activity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected val items = ArrayList<T>()
    private var empty = false

    fun setEmpty(empty: Boolean) {
        this.empty = empty
        notifyDataSetChanged()
    }

    fun refreshAll(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** Appends to the rows; refreshAll replaces them. */
    fun setData(list: List<T>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Example: setEmpty(true) with no items gives 1, the placeholder; setEmpty(false) with no
     * items gives 0; five items give 5 either way.
     */
    override fun getItemCount(): Int = if (empty && items.isEmpty()) 1 else items.size

    /**
     * EMPTY comes back whenever items is empty, but with the flag off getItemCount is then 0, so
     * only the lone placeholder row ever gets this type.
     */
    override fun getItemViewType(position: Int): Int = if (items.isEmpty()) EMPTY else ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == EMPTY) com.ralritor.common.R.layout.no_content else R.layout.item_search
        return object : RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The placeholder has none of the row views, so it stays as inflated.
        if (items.isEmpty()) return
        val view = holder.itemView
        // Places are 1-based: position 0 shows 1.
        view.findViewById<TextView>(R.id.index).text = (position + 1).toString()
        view.findViewById<ImageView>(R.id.fire).setImageResource(icon(position))
        bind(view, items[position])
        view.setOnClickWithDelayDefault { onClick(position, items[position]) }
    }

    protected fun show(view: View, picture: String, name: String, description: String, count: Int) {
        view.findViewById<ImageView>(R.id.ivHead).loadImageRounded(picture, 8)
        view.findViewById<TextView>(R.id.userName).text = name
        view.findViewById<TextView>(R.id.tvDes).text = description
        // The count is shown as plain digits, e.g. 12000 reads 12000.
        view.findViewById<TextView>(R.id.tvNum).text = count.toString()
    }

    protected abstract fun icon(position: Int): Int
    protected abstract fun bind(view: View, item: T)
    protected abstract fun onClick(position: Int, item: T)

    private companion object {
        const val ROW = 0
        const val EMPTY = 1
    }
}
