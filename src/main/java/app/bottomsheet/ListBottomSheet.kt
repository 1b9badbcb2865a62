/*
 * Shows a bottom sheet listing items loaded from the fragment arguments, with one inflated row per
 * item, and passes the tapped row's position to the callback given at construction. onCreate loads
 * the data, and onCreateView, which runs after it, turns that data into rows. A tap calls the
 * callback first and then closes the sheet.
 */
package app.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.databinding.BottomSheetBinding as LayoutBottomSheetBinding
import app.ui.databinding.BaseBottomSheetItemBinding as LayoutBottomSheetItemBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ListBottomSheet(@JvmField val onItemClick: (Int) -> Unit) : BottomSheetDialogFragment() {

    private lateinit var viewDataBinding: LayoutBottomSheetBinding

    private var data: BottomSheetUIData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        viewDataBinding = LayoutBottomSheetBinding.inflate(inflater, container, false)

        // If there are no arguments, nothing is stored under the key, or the item list is null, no
        // view is returned and the sheet shows no content.
        data?.let { data ->

            data.bottomSheetItemList?.let { itemList ->

                itemList.forEachIndexed { index, item ->
                    val itemBinding = LayoutBottomSheetItemBinding.inflate(inflater, null, false)
                    itemBinding.item = item

                    itemBinding.itemLayout.setOnClickListener {
                        // Reports the row's position in the list, so tapping the third row gives
                        // 2.
                        onItemClick.invoke(index)
                        dismiss()
                    }

                    viewDataBinding.contentLayout.addView(itemBinding.root)
                }

                return viewDataBinding.root
            }
        }

        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            data = it.getParcelable(BOTTOM_SHEET_ITEM_LIST)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private const val BOTTOM_SHEET_ITEM_LIST = "bottom_sheet_item_list"
    }
}
