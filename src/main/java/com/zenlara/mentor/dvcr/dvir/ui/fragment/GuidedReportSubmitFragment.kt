/*
 * Shows the final step of the guided inspection: it counts unfinished categories through
 * ReportUtil and either reports how many remain or says the inspection is complete. The same
 * button then either jumps back to the first unfinished category (or its current sub category), or
 * disables itself and asks the host callback to submit the report. The host is expected to call
 * enableSubmitButton to make the button usable again after a submission.
 */
package com.zenlara.mentor.dvcr.dvir.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zenlara.mentor.dvcr.R
import com.zenlara.mentor.dvcr.dvir.utils.ReportUtil
import com.zenlara.mentor.dvcr.network.SessionManager
import com.zenlara.mentor.dvcr.util.Constants
import com.zenlara.mentor.dvcr.util.MentorValues
import org.apache.log4j.Logger

class GuidedReportSubmitFragment : BaseGuidedReportFragment() {

  private var closeButton: ImageView? = null
  private var hamburgerMenu: ImageView? = null
  private var completeInspection: Button? = null
  private var inspectionResult: TextView? = null
  private var inspectionResultDetail: TextView? = null

  // number of categories which report not completed yet
  private var numberOfIncompleteCategories = 0

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.gudied_report_submit_view, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    closeButton = view.findViewById(R.id.close_icon)
    hamburgerMenu = view.findViewById(R.id.report_hamburger_menu)
    completeInspection = view.findViewById(R.id.continue_inspection_button)
    inspectionResult = view.findViewById(R.id.inspection_result_text)
    inspectionResultDetail = view.findViewById(R.id.inspection_result_detail_text)
    // The count must be set before the click listeners can run, because the button handler reads
    // it to choose between navigation and submission.
    updateUi()
    initializeInteractions()
  }

  /**
   * updates ui
   */
  private fun updateUi() {
    numberOfIncompleteCategories = ReportUtil.getNumberOfNotCompletedCategories()
    if (numberOfIncompleteCategories > 0) {
      inspectionResult!!.text = getString(R.string.report_incomplete)
      // For example, with 2 unfinished categories the number 2 is inserted into the
      // outstanding-inspections format string.
      val detailString = String.format(MentorValues.getString(R.string.you_have_num_outstanding_inspections), numberOfIncompleteCategories)
      inspectionResultDetail!!.text = detailString

      // Button text is only changed here; in the complete case it keeps the text from the layout.
      completeInspection!!.text = getString(R.string.complete_inspection)

      return
    }
    inspectionResult!!.text = getString(R.string.vehicle_inspection_complete)
    // An empty pre-inspection id selects the pre-report wording; otherwise the post-report wording
    // is shown.
    if (SessionManager.getInstance().dvirPreId.isEmpty()) {
      inspectionResultDetail!!.text = getString(R.string.please_file_report_pre_dvcr)
    } else {
      inspectionResultDetail!!.text = getString(R.string.please_file_report_post_dvcr)
    }
  }

  private fun initializeInteractions() {
    hamburgerMenu!!.setOnClickListener {
      callback?.handelHamburgerMenu(Constants.SUBMIT_PAGE, 0)
    }
    closeButton!!.setOnClickListener {
      callback?.showClosePage(Constants.SUBMIT_PAGE, 0)
    }
    completeInspection!!.setOnClickListener {
      if (numberOfIncompleteCategories > 0) {
        gotToFirstNotCompleteCategory()
        return@setOnClickListener
      }
      submitReport()
    }
  }

  /**
   * navigates to the first category whose report is not complete yet,
   * or to its current sub category if not all sub categories are selected
   */
  private fun gotToFirstNotCompleteCategory() {
    val firstNotCompletedCategoryIndex = ReportUtil.getFirstNotCompletedCategoryIndex()
    // The index is used directly on the categories list, so it must be in range whenever the count
    // above is positive.
    val category = damageReportManager.categories[firstNotCompletedCategoryIndex]
    logger.warn("clickOnCategory , category:" + category.itemName)
    callback?.apply {
      // When every sub category is chosen, the category itself is opened; otherwise navigation
      // goes to the sub category that ReportUtil reports as current.
      if (ReportUtil.isAllSubCategorisesSelected(category)) {
        this.clickOnCategory(firstNotCompletedCategoryIndex)
      } else {
        val currentSubCategory = ReportUtil.getCurrentSubCategory(category)
        this.clickOnSubCategory(firstNotCompletedCategoryIndex, currentSubCategory)
      }
    }
  }

  private fun submitReport() {
    // Disabled first so that repeated taps cannot submit twice; it stays off until
    // enableSubmitButton is called.
    completeInspection?.isEnabled = false
    callback?.submitDvcr()
  }

  fun enableSubmitButton() {
    completeInspection?.isEnabled = true
  }

  override fun onBackPressed() {
    // not allow to go back
  }

  companion object {
    private val logger = Logger.getLogger("GuidedReportSubmitFragment")
    @JvmStatic
    fun newInstance(): Fragment {
      logger.info("GuidedReportSubmitFragment , newInstance")
      return GuidedReportSubmitFragment()
    }
  }
}
