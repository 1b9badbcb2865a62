package com.pelvatix.streamtv.mobile.settings.parentalcontrol

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.settings.parentalcontrol.CustomRatingAdapter
import app.settings.parentalcontrol.ParentalControlViewModel
import app.settings.parentalcontrol.RatingsObserver
import app.settings.parentalcontrol.ResetObserver
import app.settings.parentalcontrol.ResultHandler
import app.settings.parentalcontrol.SelectRatingsAdapter
import app.settings.quatebex.PinAction
import app.settings.quatebex.QuateBexViewModel
import app.ui.base.BaseFragment
import app.ui.databinding.ParentalControlBinding
import app.ui.spacing.ItemClickListener
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexActivity
import com.valsatec.ennor.djinni.Settings
import unnamed.ParentalControlClickListener

/**
 * The parental controls screen of the PIN control menu's graph, opened once the current PIN was
 * entered there: the ratings of the account's rating group, where the user picks the highest
 * rating allowed without the PIN (the ratings above it are limited) or ticks the limited ratings
 * one by one, then confirms. The limits go out with that PIN, and once they are kept the screen
 * goes back to the menu.
 */
class ParentalControlFragment : BaseFragment() {

    /**
     * Set in onCreateView; reading it earlier throws.
     */
    lateinit var ratingAdapter: CustomRatingAdapter
    private lateinit var selectRatingsAdapter: SelectRatingsAdapter
    private lateinit var binding: ParentalControlBinding
    /**
     * A field of the fragment, so the edit state outlives a recreated view and showRatings keeps
     * it.
     */
    private val editController = EditController()

    /**
     * Scoped to the activity, so the PIN settings and action results are those of the PIN control
     * menu screens.
     */
    private val quateBexViewModel: QuateBexViewModel by lazy {
        activityScopeViewModel(QuateBexViewModel::class.java)
    }
    private val parentalControlViewModel: ParentalControlViewModel by lazy {
        getViewModel(ParentalControlViewModel::class.java)
    }

    /** The account's rating group, or the SDK's while the account has none yet. */
    private val ratingGroup: String by lazy {
        // An empty group from the cached settings falls back to the SDK's.
        quateBexViewModel.dataSource.getQuateBexSettingsCached().ratingsGroup.ifEmpty { Settings.getInstance().ratingGroup }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_parental_control, container, false)
        (requireActivity() as QuateBexActivity).updateToolbar(title = getString(R.string.pin_control_menu_parental_control))

        binding.headerBinding.titleText.text = ratingGroup
        binding.headerBinding.subtitleText.setText(R.string.parental_control_description)
        binding.allowedRatingsFooterBinding.titleText.setText(R.string.parental_control_allowed_ratings)

        selectRatingsAdapter = SelectRatingsAdapter(requireContext(), object : ItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                // The ratings above the one picked need the PIN.
                ratingAdapter.selectedRatings = ArrayList(ratingAdapter.items.drop(position + 1).map { it as String })
                ratingAdapter.notifyDataSetChanged()
                setEditMode(true)
            }
        })
        ratingAdapter = CustomRatingAdapter(requireContext(), object : ItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                // A tick changes only the adapter's own selection; this marks it as an unconfirmed
                // change.
                setEditMode(true)
            }
        })
        binding.ratingListView.layoutManager = LinearLayoutManager(requireContext())
        binding.ratingListView.adapter = selectRatingsAdapter
        binding.customRatingListView.layoutManager = LinearLayoutManager(requireContext())
        binding.customRatingListView.adapter = ratingAdapter

        binding.customRatingFooterBinding.confirmButton.setOnClickListener(ParentalControlClickListener(0, this))
        binding.customRatingFooterBinding.clearSelectionButton.setOnClickListener(ParentalControlClickListener(1, this))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentalControlViewModel.allRatings.observe(viewLifecycleOwner, RatingsObserver<Any>(this))
        parentalControlViewModel.selectedRatings.observe(viewLifecycleOwner, ResetObserver<Any>(this))
        quateBexViewModel.loadingState.observe(viewLifecycleOwner, this::notifyVisibilityChanged)
        quateBexViewModel.actionResult.observe(viewLifecycleOwner) { status ->
            // Kept: back to the menu, which shows the outcome.
            if (status != null && status.second &&
                (status.first == PinAction.ConfigureParentalControl || status.first == PinAction.ChangeParentalRatings)) {
                ResultHandler(this, Handler(Looper.getMainLooper())).send(0, null)
            }
        }

        // Set on every view creation, so a returning view starts again from the group's ratings
        // and the account's limits.
        parentalControlViewModel.allRatings.value = parentalControlViewModel.ratingsForGroup(ratingGroup)
        parentalControlViewModel.selectedRatings.value = quateBexViewModel.getRatings()
    }

    override fun getScreenName() = "ParentalControlFragment"

    /** Edit mode: the selection differs from the account's until it is confirmed or cleared. */
    fun setEditMode(editing: Boolean) {
        editController.isEditing = editing
        binding.customRatingFooterBinding.confirmButton.isEnabled = editing
        // Allowed ratings are those not limited: limiting 16 and 18 of G, PG, 12, 16, 18 shows "G,
        // PG, 12".
        binding.allowedRatingsFooterBinding.subtitleText.text =
            ratingAdapter.items.filterNot { ratingAdapter.selectedRatings.contains(it) }.joinToString(", ")
    }

    private fun showRatings(ratings: ArrayList<String>) {
        selectRatingsAdapter.setItems(ratings)
        ratingAdapter.setItems(ratings)
        // A refreshed rating list keeps the current edit state.
        setEditMode(editController.isEditing)
    }

    /** Back to the account's limits. */
    private fun resetSelections() {
        // A new list, so ticking rows never changes the list getRatings returned.
        ratingAdapter.selectedRatings = ArrayList(quateBexViewModel.getRatings())
        ratingAdapter.notifyDataSetChanged()
        selectRatingsAdapter.selectedRating = null
        selectRatingsAdapter.notifyDataSetChanged()
        setEditMode(false)
    }

    private fun onSaveClicked() {
        // The first limits turn parental controls on; a change leaves the switch as it is.
        val action = if (quateBexViewModel.getRatings().isEmpty()) PinAction.ConfigureParentalControl else PinAction.ChangeParentalRatings
        // The limits are copied as they stand at confirmation; later ticks do not change the
        // request.
        quateBexViewModel.updateParentalControls(
            if (action == PinAction.ConfigureParentalControl) true else null,
            ArrayList(ratingAdapter.selectedRatings), ratingGroup, quateBexViewModel.errorMessage, action
        )
    }

    class EditController {
        var isEditing = false
    }

    companion object {
        @JvmStatic
        fun showRatings(fragment: ParentalControlFragment, ratings: ArrayList<String>) = fragment.showRatings(ratings)

        @JvmStatic
        fun resetSelections(fragment: ParentalControlFragment) = fragment.resetSelections()

        /**
         * A result ends editing, which disables Confirm.
         */
        @JvmStatic
        fun onResultReceived(fragment: ParentalControlFragment) = fragment.setEditMode(false)

        @JvmStatic
        fun onSaveClicked(fragment: ParentalControlFragment) = fragment.onSaveClicked()

        @JvmStatic
        fun getEditController(fragment: ParentalControlFragment) = fragment.editController
    }
}
