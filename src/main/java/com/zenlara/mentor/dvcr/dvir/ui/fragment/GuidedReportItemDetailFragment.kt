/*
 * Shows one sub-item of one report category at a time and records the user's answer through the
 * shared damageReportManager. The two indices arrive as fragment arguments, and navigation does
 * not create a new fragment: each step changes currentCategoryIndex and subCategoryIndex in place,
 * copies them into the manager and calls updateUi to redraw from the manager's data. Answers are
 * written to the manager first, and the next step runs only after that, so the redraw reads fresh
 * state. Photos, closing, the menu and the submit page are handed to the host through callback.
 */
package com.zenlara.mentor.dvcr.dvir.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.Fragment
import com.zenlara.mentor.dvcr.R
import com.zenlara.mentor.dvcr.databinding.GudiedReportItemDetailViewBinding
import com.zenlara.mentor.dvcr.dvir.model.ItemTypes
import com.zenlara.mentor.dvcr.dvir.model.ReportItem
import com.zenlara.mentor.dvcr.dvir.utils.ReportUtil
import com.zenlara.mentor.dvcr.dvir.utils.StringUtil
import com.zenlara.mentor.dvcr.util.MentorValues
import org.apache.log4j.Logger

class GuidedReportItemDetailFragment : BaseGuidedReportFragment() {
    /**
     * Cached copy of the category at currentCategoryIndex; reloaded from the manager before each
     * use, so it never carries stale state across navigation.
     */
    private lateinit var category: ReportItem
    /**
     * Sub-item currently shown. storeOtherCommentIfNeed reads it, so it must still point at the
     * item being left when that method runs.
     */
    private lateinit var subItem: ReportItem
    private lateinit var binding: GudiedReportItemDetailViewBinding
    private var currentCategoryIndex = 0
    private var subCategoryIndex = 0
    /**
     * Set by updateUi and read by the text watcher and handleOtherComment to pick between TEXT and
     * other behaviour.
     */
    private var currentItemType: ItemTypes = ItemTypes.GENERIC

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Missing arguments fall back to 0, and Bundle.getInt also returns 0 for a missing key, so
        // a bare instance opens the first item of the first category.
        currentCategoryIndex = if (arguments != null) requireArguments().getInt("report_item") else 0
        subCategoryIndex = if (arguments != null) requireArguments().getInt("index_sub_category") else 0
        // Throws if the manager has no categories or either index is out of range; the indices are
        // not checked here.
        category = damageReportManager.categories!![currentCategoryIndex]
        subItem = category.subItemsList[subCategoryIndex]

        // Publishes the starting position to the manager before the view exists, so other code
        // reading the manager sees this item as current.
        updateReportIndex()
        binding = GudiedReportItemDetailViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun updateReportIndex() {
        damageReportManager.currentCategoryIndex = currentCategoryIndex
        damageReportManager.currentSubCategoryIndex = subCategoryIndex
    }

    companion object {
        private val logger: Logger = Logger.getLogger("GuidedReportItemDetailFragment")

        @JvmStatic
        fun newInstance(currentCategoryIndex: Int, subCategoryIndex: Int): Fragment {
            logger.info("GuidedReportLocationFragment , newInstance")
            val fragment = GuidedReportItemDetailFragment()
            val args = Bundle()
            args.putInt("report_item", currentCategoryIndex)
            args.putInt("index_sub_category", subCategoryIndex)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // updateUi runs before initializeInteractions, so the damage-present listener set there
        // replaces the one set during this first redraw. Later redraws replace it again for yes/no
        // items.
        updateUi()
        initializeInteractions()
    }

    private fun initializeInteractions() {
        binding.hamburgerMenu.setOnClickListener {
            if (callback != null) {
                callback.handelHamburgerMenu(currentCategoryIndex, subCategoryIndex)
            }
        }
        binding.closeButton.setOnClickListener(View.OnClickListener {
            if (callback != null) {
                callback.showClosePage(currentCategoryIndex, subCategoryIndex)
            }
        })
        // Reloads the item from the manager because its damage flag may have changed since the
        // last redraw. For items that need a photo, an item already marked damaged opens the
        // existing photo screen, and an undamaged one goes to handleDamage, which requests a new
        // photo. Items that need no photo are flagged damaged and the view moves on.
        binding.damagePresentButton.setOnClickListener(View.OnClickListener {
            if (callback != null) {
                category = damageReportManager.categories!![currentCategoryIndex]
                subItem = category.subItemsList[subCategoryIndex]
                if (subItem.uiComponentObject!!.isNeedToTakePhoto()) {
                    if (subItem.isHasDamage) {
                        showExistencePhoto()
                    } else {
                        handleDamage()
                    }
                } else {
                    handleDamageWithNoPhoto()
                }
            }
        })
        binding.damageNotPresentButton.setOnClickListener(View.OnClickListener { handleNoDamage() })
        binding.continueInspectionButton.setOnClickListener(View.OnClickListener {
            handleOtherComment()
        })
        binding.nextButton.setOnClickListener(View.OnClickListener {
            gotoNextItem(false)
        })
        binding.notApplicableButton.setOnClickListener(View.OnClickListener {
            handleNotApplicable()
        })
        binding.notApplicableButtonForText.setOnClickListener(View.OnClickListener {
            handleNotApplicable()
        })
        binding.previousButton.setOnClickListener(View.OnClickListener {
            gotoPreviousItem()
        })
        // Only TEXT items disable Continue while the field is empty. For OTHER items updateUi
        // always leaves it enabled, because an empty comment is a valid "no damage" answer.
        binding.otherComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (currentItemType == ItemTypes.TEXT) {
                    binding.continueInspectionButton.isEnabled = !(editable == null || editable.length == 0)
                }
            }
        })
        onDeviceBackButtonPressed()
    }

    private fun onDeviceBackButtonPressed()  {
        val dispatcher: OnBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        // Tied to viewLifecycleOwner, so the callback is removed with the view. It is created
        // enabled, so device back steps to the previous item instead of leaving the screen; on the
        // very first item it only redraws the same item.
        dispatcher.addCallback(this.viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                gotoPreviousItem()
            }
        })
    }

    private fun handleNotApplicable() {
        // The `!!` throws if the manager is null. Passing true lets gotoNextItem skip the rest of
        // the category when the item is configured for that.
        damageReportManager!!.setItemNotApplicable(currentCategoryIndex, subCategoryIndex)
        gotoNextItem(true)
    }

    private fun gotoPreviousItem() {
        // Runs before the indices change so that an OTHER comment is saved against the item being
        // left, not the one being entered.
        storeOtherCommentIfNeed()
        if (subCategoryIndex > 0) {
            subCategoryIndex--
        } else {
            if (currentCategoryIndex > 0) {
                currentCategoryIndex--
                subCategoryIndex = ReportUtil.getLastSubCategoryIndex(currentCategoryIndex)
            }
        }
        updateReportManagerIndex()
        updateUi()
    }

    /**
     * Acts only on sub-items whose comment type is "other". A non-empty text saves the comment and
     * flags damage, while an empty one clears the comment and the flag. Either way the item is
     * marked as answered. Items with no uiComponentObject are left untouched.
     */
    private fun storeOtherCommentIfNeed() {
        val uiComponentObject = subItem.uiComponentObject
        if (uiComponentObject != null) {
            if (uiComponentObject.isCommentTypeOther()) {
                val comment = binding.otherComment.text.toString()
                if (comment.isNotEmpty()) {
                    damageReportManager.addOtherCommentForSubCategory(currentCategoryIndex, subCategoryIndex, comment)
                    damageReportManager.setSubCategoryDamageFlag(currentCategoryIndex, subCategoryIndex, true)
                }else{
                    damageReportManager.addOtherCommentForSubCategory(currentCategoryIndex, subCategoryIndex, "")
                    damageReportManager.setSubCategoryDamageFlag(currentCategoryIndex, subCategoryIndex, false)
                }
                damageReportManager.userSelectSubCategory(currentCategoryIndex, subCategoryIndex)
            }
        }
    }

    /**
     * TEXT items store the field as their value and are not marked as user-selected here. Any
     * other item treats the text as a free comment, where non-empty means damage, as in
     * storeOtherCommentIfNeed.
     */
    private fun handleOtherComment() {
        val comment = binding.otherComment.text.toString()
        if (currentItemType == ItemTypes.TEXT) {
            damageReportManager.addTextValueForSubCategory(currentCategoryIndex, subCategoryIndex, comment)
        } else {
            if (comment.isNotEmpty()) {
                damageReportManager.setSubCategoryDamageFlag(currentCategoryIndex, subCategoryIndex, true)
                damageReportManager.addOtherCommentForSubCategory(currentCategoryIndex, subCategoryIndex, comment)
            } else {
                damageReportManager.setSubCategoryDamageFlag(currentCategoryIndex, subCategoryIndex, false)
                damageReportManager.addOtherCommentForSubCategory(currentCategoryIndex, subCategoryIndex, "")
            }
            damageReportManager.userSelectSubCategory(currentCategoryIndex, subCategoryIndex)
        }
        gotoNextItem(false)
    }

    private fun handleDamage() {
        category = damageReportManager.categories!![currentCategoryIndex]
        subItem = category.subItemsList[subCategoryIndex]
        // When a photo is required, no damage flag is set here; the host's takePhoto flow receives
        // both indices and handles the rest. Without a photo requirement the item is flagged
        // damaged right away.
        if (subItem.uiComponentObject != null && subItem.uiComponentObject!!.isNeedToTakePhoto()) {
            if (callback != null)
                callback.takePhoto(currentCategoryIndex, subCategoryIndex)
            else
                logger.error("Call back not setup correctly")
        } else {
            handleDamageWithNoPhoto()
        }
    }

    /**
     * Clears the damage flag and marks the item answered before advancing, so the redraw of a
     * later visit highlights "not present".
     */
    private fun handleNoDamage() {
        damageReportManager.setSubCategoryDamageFlag(currentCategoryIndex, subCategoryIndex, false)
        damageReportManager.userSelectSubCategory(currentCategoryIndex, subCategoryIndex)
        gotoNextItem(false)
    }

    private fun handleDamageWithNoPhoto() {
        damageReportManager.setSubCategoryDamageFlag(currentCategoryIndex, subCategoryIndex, true)
        damageReportManager.userSelectSubCategory(currentCategoryIndex, subCategoryIndex)
        gotoNextItem(false)
    }

    /**
     * Redraws everything from the manager's data at the current indices. Callers must update the
     * indices first.
     */
    private fun updateUi() {
        category = damageReportManager.categories!![currentCategoryIndex]!!
        subItem = category.subItemsList[subCategoryIndex]


        // The Previous button is greyed only at (0,0), the one position where gotoPreviousItem
        // cannot move; it stays clickable.
        if (currentCategoryIndex == 0 && subCategoryIndex == 0) {
            binding.previousButton.setTextColor(
                resources.getColor(R.color.terms_grey))
        } else {
            binding.previousButton.setTextColor(
                resources.getColor(R.color.general_blue_color))
        }

        binding.categoryName.text =
            StringUtil.getStringFromTranslation(
                category.uiComponentObject?.getItemNameKey(), category.itemName
            )

        // Throws if the sub-item has no uiComponentObject. The type chooses one of three layouts:
        // a multi-line free comment (OTHER), a single-line value field (TEXT), or the
        // present/not-present buttons (everything else).
        currentItemType = subItem.uiComponentObject!!.getItemType()
        if (currentItemType == ItemTypes.OTHER) {
            binding.damageExplanation.visibility = View.GONE
            binding.buttonContainer.visibility = View.GONE
            binding.otherComment.visibility = View.VISIBLE
            binding.continueInspectionButton.visibility = View.VISIBLE
            binding.otherComment.setText(subItem.userInputComment)
            binding.otherComment.isSingleLine = false
            binding.otherComment.setHint(R.string.please_add_other_observed_damages)
            binding.notApplicableButton.visibility = View.GONE
            binding.damageTitle.visibility = View.GONE
            binding.textExplanation.visibility = View.GONE
            binding.pageNavigationSection.visibility = View.VISIBLE
            binding.notApplicableButtonForText.visibility = View.GONE
        } else {
            if (currentItemType == ItemTypes.TEXT) {
                binding.damageExplanation.visibility = View.GONE
                binding.buttonContainer.visibility = View.GONE
                binding.otherComment.visibility = View.VISIBLE
                binding.continueInspectionButton.visibility = View.VISIBLE
                binding.otherComment.setText(subItem.textFieldData)
                binding.otherComment.isSingleLine = true
                binding.notApplicableButton.visibility = View.GONE
                binding.damageTitle.visibility = View.GONE
                // TEXT items hide Previous/Next, so the only ways forward are Continue or, if
                // allowed, not-applicable.
                binding.pageNavigationSection.visibility = View.GONE
                binding.textExplanation.visibility = View.VISIBLE
                binding.textExplanation.text =
                    StringUtil.getStringFromTranslation(
                        subItem.uiComponentObject?.getItemNameKey(), subItem.itemName
                    )
                binding.otherComment.hint = StringUtil.getStringFromTranslation(
                        subItem.uiComponentObject?.getItemNameKey(), subItem.itemName
                )
                if (subItem.isItemCouldBeNotApplicable) {
                    binding.notApplicableButtonForText.visibility = View.VISIBLE
                } else {
                    binding.notApplicableButtonForText.visibility = View.GONE
                }
            } else {
                binding.notApplicableButtonForText.visibility = View.GONE
                binding.pageNavigationSection.visibility = View.VISIBLE
                binding.otherComment.visibility = View.GONE
                binding.textExplanation.visibility = View.GONE
                binding.continueInspectionButton.visibility = View.GONE
                binding.damageExplanation.visibility = View.VISIBLE
                binding.buttonContainer.visibility = View.VISIBLE
                binding.damageTitle.visibility = View.VISIBLE
                binding.damageExplanation.text =
                    StringUtil.getStringFromTranslation(
                        subItem.uiComponentObject?.getItemNameKey(), subItem.itemName
                    )

                if (subItem.isItemCouldBeNotApplicable) {
                    binding.notApplicableButton.visibility = View.VISIBLE
                } else {
                    binding.notApplicableButton.visibility = View.GONE
                }

                // A null uiComponentObject or false counts as unanswered. For answered items only
                // the chosen button keeps its colour: blue for not applicable, red for damage,
                // green for no damage.
                if (subItem.uiComponentObject?.isUserChecked() == true) {
                    if (subItem.isItemIsNotApplicable) {
                        binding.notApplicableButton.background =
                            MentorValues.getDrawable(R.drawable.blue_rounded_button)
                        binding.damageNotPresentButton.background =
                            MentorValues.getDrawable(R.drawable.grey_rounded_button)
                        binding.damagePresentButton.background =
                            MentorValues.getDrawable(R.drawable.grey_rounded_button)
                    } else if (subItem.isHasDamage) {
                        binding.damagePresentButton.background =
                            MentorValues.getDrawable(R.drawable.red_light_rounded_button)
                        binding.damageNotPresentButton.background =
                            MentorValues.getDrawable(R.drawable.grey_rounded_button)
                        // On an item already marked damaged, "damage present" opens the existing
                        // photo instead of starting a new damage entry.
                        binding.damagePresentButton.setOnClickListener(View.OnClickListener {
                            showExistencePhoto()
                        })
                        binding.notApplicableButton.background =
                            MentorValues.getDrawable(R.drawable.grey_rounded_button)
                    } else {
                        binding.damagePresentButton.background =
                            MentorValues.getDrawable(R.drawable.grey_rounded_button)
                        binding.damageNotPresentButton.background =
                            MentorValues.getDrawable(R.drawable.light_green_rounded_button)
                        binding.damagePresentButton.setOnClickListener(View.OnClickListener {
                            handleDamage()
                        })
                        binding.notApplicableButton.background =
                            MentorValues.getDrawable(R.drawable.grey_rounded_button)
                    }
                } else {
                    // Unanswered items show all three buttons in their own colours, so none looks
                    // pre-selected.
                    binding.damagePresentButton.background =
                        MentorValues.getDrawable(R.drawable.red_light_rounded_button)
                    binding.damageNotPresentButton.background =
                        MentorValues.getDrawable(R.drawable.light_green_rounded_button)
                    binding.notApplicableButton.background =
                        MentorValues.getDrawable(R.drawable.blue_rounded_button)
                    binding.damagePresentButton.setOnClickListener(View.OnClickListener {
                        handleDamage()
                    })
                }
            }
        }
        if (currentItemType == ItemTypes.TEXT) {
            // Matches the text watcher: Continue starts disabled for a TEXT item whose stored
            // value is empty.
            binding.continueInspectionButton.isEnabled = binding.otherComment.text.length > 0
        } else {
            binding.continueInspectionButton.isEnabled = true
        }
    }

    /**
     * Asks the host to open the photo screen for the current indices; with no callback it only
     * logs.
     */
    private fun showExistencePhoto() {
        if (callback != null) {
            callback.gotoTakePhotoUi(currentCategoryIndex, subCategoryIndex)
        } else {
            logger.error("Callback is null!!")
        }
    }

    /**
     * Advances one item, or to item 0 of the next category after a category's last item. After the
     * last item of the last category it opens the submit page and leaves the indices unchanged.
     * Example: (1, last) in a non-final category becomes (2,0).
     */
    private fun gotoNextItem(isCurrentItemNotApplicable: Boolean) {
        // A not-applicable item of this kind makes the remaining items of its category not applicable too
        if (isCurrentItemNotApplicable &&
            subItem.uiComponentObject != null &&
            subItem.uiComponentObject!!.isItemSelectedNotApplicableMoveToNextCategory()
        ) {

            // The not-applicable jump skips storeOtherCommentIfNeed. The current item's answer was
            // already written by setItemNotApplicable.
            damageReportManager.markResetOfItemsInCategoryNotApplicable(
                currentCategoryIndex,
                subCategoryIndex
            )

            // After the jump, the next category always starts at item 0, because
            // increaseCategoryIndex resets the sub index.
            if (damageReportManager.isLastCategory(currentCategoryIndex)) {
                showSubmitPage()
            } else {
                increaseCategoryIndex()
                damageReportManager.currentSubCategoryIndex = subCategoryIndex
                updateReportManagerIndex()
                updateUi()
            }
        } else {
        
            // Saves any OTHER comment before the indices move, since the method reads subItem,
            // which still refers to the item being left.
            storeOtherCommentIfNeed()
            if (damageReportManager.isLastCategory(currentCategoryIndex)) {
                if (damageReportManager.isLastItemInCategory(currentCategoryIndex, subCategoryIndex)) {
                    showSubmitPage()
                } else {
                    subCategoryIndex++
                    damageReportManager.currentSubCategoryIndex = subCategoryIndex
                    updateReportManagerIndex()
                    updateUi()
                }
            } else {
                if (damageReportManager.isLastItemInCategory(currentCategoryIndex, subCategoryIndex)) {
                    increaseCategoryIndex()
                } else {
                    subCategoryIndex++
                }
                damageReportManager.currentSubCategoryIndex = subCategoryIndex
                updateReportManagerIndex()
                updateUi()
            }
        }
    }

    private fun increaseCategoryIndex() {
        // Also resets the sub index to 0, but writes only the category index to the manager;
        // callers push the sub index themselves through updateReportManagerIndex.
        currentCategoryIndex++
        subCategoryIndex = 0
        damageReportManager.currentCategoryIndex = currentCategoryIndex
    }

    /**
     * Delegates to the host; with no callback it logs and the view stays on the current item.
     */
    private fun showSubmitPage() {
        if (callback != null) {
            callback.showSubmitPage()
        } else {
            logger.error("Callback is null!!")
        }
    }

    /**
     * Same two writes as updateReportIndex; called after every index change so the manager's
     * position matches the item updateUi draws.
     */
    private fun updateReportManagerIndex() {
        damageReportManager.currentCategoryIndex = currentCategoryIndex
        damageReportManager.currentSubCategoryIndex = subCategoryIndex
    }

    /**
     * Left empty; device back is handled by the dispatcher callback registered in
     * onDeviceBackButtonPressed.
     */
    override fun onBackPressed() {}
}
