/*
 * Shows a list in a RecyclerView with a floating action button and passes swipe and drag gestures
 * on to subclass hooks. onCreateView inflates the binding, and onViewCreated then wires the
 * button, a linear layout manager, a gesture helper and a divider. onDestroyView clears the
 * binding, so the view helpers work only between those calls. Gestures go from the inner callback
 * to onItemSwiped, onItemMove and onItemMoved, and subclasses supply the adapter through
 * setRecyclerAdapter.
 */
package app.mini.privatebrowser.legacy.utils.view.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.mini.privatebrowser.legacy.databinding.ListLayoutBinding
import app.mini.privatebrowser.ui.widget.recycler.ListDividerDecoration

abstract class BaseRecyclerFragment : Fragment() {
  private val longPressDragEnabled = true
  private val itemViewSwipeEnabled = true
  private var binding: ListLayoutBinding? = null
  /**
   * Throws if read before onCreateView or after onDestroyView, so setFabVisible,
   * setRecyclerAdapter and getRootLayout must only be called while the view exists.
   */
  private val getBinding get() = binding!!
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Returns without wiring anything when no activity is attached, since the layout manager and
    // divider use it as their context.
    val activity = activity ?: return
    getBinding.apply {
      fab.apply {
        setOnClickListener { onFabClick() }
        setOnLongClickListener { onFabLongClick() }
      }
      recyclerView.apply {
        layoutManager = LinearLayoutManager(activity)
        // The callback asks this fragment whether drag and swipe are enabled, so subclasses turn
        // gestures off by overriding isLongPressDragEnabled or isItemViewSwipeEnabled.
        val itemTouchHelper = ItemTouchHelper(SwipeCallback())
        itemTouchHelper.attachToRecyclerView(this)
        addItemDecoration(itemTouchHelper)
        addItemDecoration(ListDividerDecoration(activity))
      }
    }
  }

  protected val getRootLayout: View get() = getBinding.rootLayout

  abstract fun onItemMove(
    recyclerView: RecyclerView, from: Int, to: Int
  ): Boolean

  abstract fun onItemSwiped(viewHolder: ViewHolder, position: Int)

  protected open fun onItemMoved(
    recyclerView: RecyclerView,
    viewHolder: ViewHolder,
    fromPos: Int,
    target: ViewHolder,
    toPos: Int,
    x: Int,
    y: Int
  ) = Unit

  protected open fun onFabClick() = Unit
  /**
   * Returning false leaves the long press unconsumed.
   */
  protected open fun onFabLongClick() = false
  open fun isLongPressDragEnabled() = longPressDragEnabled
  open fun isItemViewSwipeEnabled() = itemViewSwipeEnabled
  fun setFabVisible(visible: Boolean) {
    getBinding.fab.visibility = if (visible) View.VISIBLE else View.GONE
  }

  protected fun setRecyclerAdapter(adapter: Adapter<*>) {
    getBinding.recyclerView.adapter = adapter
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    setHasOptionsMenu(true)
    binding = ListLayoutBinding.inflate(layoutInflater, container, false)
    return getBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cleared so the fragment does not keep the destroyed view tree, and the next onCreateView
    // inflates a fresh one.
    binding = null
  }

  private inner class SwipeCallback : ItemTouchHelper.Callback() {
    /**
     * The swiped item's adapter position is passed on; it can be RecyclerView.NO_POSITION if the
     * item has already left the adapter.
     */
    override fun onSwiped(viewHolder: ViewHolder, direction: Int) =
      onItemSwiped(viewHolder, viewHolder.bindingAdapterPosition)

    // Swipe horizontally, drag vertically
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder) =
      makeFlag(
        ItemTouchHelper.ACTION_STATE_SWIPE,
        ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
      ) or makeFlag(
        ItemTouchHelper.ACTION_STATE_DRAG,
        ItemTouchHelper.UP or ItemTouchHelper.DOWN
      )

    override fun isLongPressDragEnabled() = this@BaseRecyclerFragment.isLongPressDragEnabled()
    override fun isItemViewSwipeEnabled() = this@BaseRecyclerFragment.isItemViewSwipeEnabled()
    /**
     * Returning true tells ItemTouchHelper that the move happened, which leads to onMoved;
     * returning false keeps the item where it was.
     */
    override fun onMove(
      recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder
    ) = onItemMove(recyclerView, viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)

    /**
     * Forwards the view's new x and y pixel offsets along with both positions, so subclasses can
     * react after a successful move.
     */
    override fun onMoved(
      recyclerView: RecyclerView,
      viewHolder: ViewHolder,
      fromPos: Int,
      target: ViewHolder,
      toPos: Int,
      x: Int,
      y: Int
    ) = this@BaseRecyclerFragment.onItemMoved(
      recyclerView, viewHolder, fromPos, target, toPos, x, y
    )
  }
}
