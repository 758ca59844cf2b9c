/*
 * Lets the user adjust one image from the shared ImagesSelect.selectedImages list by editing
 * copies of its elements, not the elements themselves. Crop changes come from a KropView, and a
 * split type comes from four radio buttons. onViewCreated copies the list before it sets up the
 * buttons, toolbar and UI, because the click handlers and initUi all read selectedImages[index].
 * The image size decides which split buttons respond. Edits reach ImagesSelect only through
 * saveChanges, which runs from the toolbar action button or from the Yes button of the dialog
 * built by showSaveChangesDialog.
 */
package com.eldetra.ui.fragments

import android.app.Dialog
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatTextView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import com.eldetra.R
import com.eldetra.extensions.gone
import com.eldetra.extensions.select
import com.eldetra.extensions.setViewsDeselected
import com.eldetra.extensions.visible
import com.eldetra.factories.limitedoffer.LimitedOfferBannerFactory
import com.eldetra.model.UserData
import com.eldetra.model.beans.Image
import com.eldetra.model.beans.krop.KropViewState
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.adapters.adjustwallpics.AdjustWallpicsContentAdapter
import com.eldetra.ui.fragments.base.MvpFragment
import com.eldetra.ui.views.krop.KropView
import com.eldetra.ui.views.krop.Transformation
import com.eldetra.utils.ImagesSelect
import com.eldetra.utils.ddna.DdnaUtil
import com.eldetra.utils.rx.RxArrayList

import javax.inject.Inject

import timber.log.Timber

class AdjustWallpicsFragment : MvpFragment() {

    @Inject
    lateinit var userData: UserData

    @Inject
    lateinit var ddnaUtil: DdnaUtil

    @Inject
    lateinit var limitedOfferBannerFactory: LimitedOfferBannerFactory

    /**
     * Working copies of the images, one copy() per element of ImagesSelect.selectedImages. Crop
     * and split edits land here, so the shared list stays untouched until saveChanges copies these
     * back.
     */
    private var selectedImages = RxArrayList<Image>()

    /**
     * Position in selectedImages of the image being edited. It is read from the "index" argument
     * in initUi and stays 0 when there are no arguments.
     */
    private var index = 0

    /**
     * Radio button restored by processUnCheck when the user presses a split button that is
     * disabled. Only presses on enabled buttons update it.
     */
    private var previousButtonChecked: RadioButton? = null

    //касаемо блокировки кнопок нарезки при маленьких размерах
    private var nineTilesButtonEnabled = false // блокировка 9
    private var threeTilesHorizontalButton = false //блокировка 3 гор.
    private var threeTilesVerticalButtonEnabled = false //блокировка 3 верт.

    private var adjustWallpicsContentAdapter: AdjustWallpicsContentAdapter? = null

    private var mainActivity: MainActivity? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_adjust_wallpics, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast assumes the host is MainActivity. Toolbar, dialog and navigation calls all go
        // through this reference.
        mainActivity = getActivity() as MainActivity
        // Copy each element rather than the list, so edits to transformation, state or divideType
        // on the copies cannot leak into ImagesSelect before saving.
        selectedImages.apply {
            ImagesSelect.selectedImages.forEach {
                add(it.copy())
            }
        }
        ddnaUtil.recordAdjustWallpicsOpenedShownEvent()
        // The one-tile button is the initial fallback for processUnCheck, whatever divideType the
        // image already has.
        previousButtonChecked = getView()!!.findViewById<RadioButton>(R.id.adjustWallpicsFragmentOneTileButton)
        initButtons()
        initToolbar()
        initUi()
    }

    override fun onResume() {
        // Hides the limited-offer banner every time the fragment resumes, not only on first
        // display.
        limitedOfferBannerFactory.hideBanner()
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hands the activity toolbar back to its normal setup, since initToolbar rewires its
        // buttons and texts for this screen.
        mainActivity?.reInitToolbar()
    }

    override fun initToolbar() {
        mainActivity?.initToolbar(3)
        // Back goes through the activity's onBackPressed without calling saveChanges here.
        mainActivity?.findViewById<ConstraintLayout>(R.id.toolbarBackButton)?.setOnClickListener { mainActivity?.onBackPressed() }
        // The action button, labelled with the done text, saves first and then pops this fragment
        // off the back stack, so the copies are written before the fragment goes away.
        mainActivity?.findViewById<ConstraintLayout>(R.id.toolbarActionButton)?.setOnClickListener {
            saveChanges()
            mainActivity?.supportFragmentManager?.popBackStack()
        }
        val activeDotColor = mainActivity?.let { ContextCompat.getColor(it, R.color.activeDotColorNew) }
        // If mainActivity is null the colour falls back to 0.
        mainActivity?.findViewById<TextView>(R.id.toolbarActionButtonTv)?.setTextColor(activeDotColor ?: 0)
        mainActivity?.findViewById<TextView>(R.id.toolbarActionButtonTv)?.text = getString(R.string.done_button)
        mainActivity?.findViewById<TextView>(R.id.toolbarTitleTv)?.text = getString(R.string.set_adjustment)
    }

    /**
     * Returns true when the working copies differ from ImagesSelect.selectedImages and a Yes/No
     * dialog has been shown. In that case itemClick runs later, after either button, and Yes saves
     * first. Returns false when nothing differs, leaving the caller to go on directly. The
     * comparison is list equality, so it depends on how Image implements equals.
     */
    fun showSaveChangesDialog(itemClick: () -> Unit): Boolean {
        Timber.d(selectedImages.toString())
        Timber.d(ImagesSelect.selectedImages.toString())
        //проверить изменения в копиях и в оригиналах
        return if (selectedImages != ImagesSelect.selectedImages) {
            val dialog = Dialog(mainActivity, R.style.dialogStyle).apply {
                setContentView(R.layout.dialog_tttwob)
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                findViewById<TextView>(R.id.dialogTTTwoBTitle).text = getString(R.string.save_changes)
                findViewById<TextView>(R.id.dialogTTTwoBText).text = getString(R.string.save_changes_before)
                findViewById<TextView>(R.id.dialogTTTwoBRightButton).text = getString(R.string.yes)
                findViewById<TextView>(R.id.dialogTTTwoBLeftButton).text = getString(R.string.no)
                findViewById<TextView>(R.id.dialogTTTwoBLeftButton).setOnClickListener {
                    dismiss()
                    itemClick.invoke()
                }
                findViewById<TextView>(R.id.dialogTTTwoBRightButton).setOnClickListener {
                    saveChanges()
                    dismiss()
                    itemClick.invoke()
                }
            }
            dialog.show()
            true
        } else false
    }


    // тип нарезки: -1 без нарезки, 0 на 9, 1 на 3 вертикальных, 2 на 3 горизонтальных
    private fun initButtons() {
        // The one-tile button always resets the split to none, without the size or limit checks
        // the split buttons need.
        view!!.findViewById<RadioButton>(R.id.adjustWallpicsFragmentOneTileButton).setOnClickListener {
            previousButtonChecked = view!!.findViewById(R.id.adjustWallpicsFragmentOneTileButton)
            selectedImages[index].divideType = -1
            setDivideToNoDivide(true)
        }
        // The split buttons work as toggles. The isSelected flag, not isChecked, chooses between
        // applying this split and going back to no split.
        view!!.findViewById<RadioButton>(R.id.adjustWallpicsFragmentNineTilesButton).setOnClickListener {
            if (nineTilesButtonEnabled) {
                previousButtonChecked = view!!.findViewById(R.id.adjustWallpicsFragmentNineTilesButton)
                if(!view!!.findViewById<RadioButton>(R.id.adjustWallpicsFragmentNineTilesButton).isSelected){
                    // The split hint appears only while its stored status is false.
                    // showSplitOptionHint saves true, so it shows at most once per stored status.
                    if (!checkSplitHintStatus()) {
                        showSplitOptionHint()
                    }
                    //проверка на превышение количества нарезанных картинок
                    if (ImagesSelect.getCopiesWithoutImage(index, selectedImages) + selectedImages[index].copies * 9 > 99) {
                        showMaxCountWarningDialog()
                    } else {
                        selectedImages[index].divideType = 0
                        setDivideToNineDivide(true)
                    }
                }else{
                    selectedImages[index].divideType = -1
                    setDivideToNoDivide(true)
                }
            } else {
                // The image is too small for this split, so the press is undone and the quality
                // warning shown.
                processUnCheck(view!!.findViewById(R.id.adjustWallpicsFragmentNineTilesButton))
            }
        }
        view!!.findViewById<RadioButton>(R.id.adjustWallpicsFragmentThreeTilesHorizontalButton).setOnClickListener {
            if (threeTilesHorizontalButton) {
                previousButtonChecked = view!!.findViewById(R.id.adjustWallpicsFragmentThreeTilesHorizontalButton)
                if(!view!!.findViewById<RadioButton>(R.id.adjustWallpicsFragmentThreeTilesHorizontalButton).isSelected) {
                    if (!checkSplitHintStatus()) {
                        showSplitOptionHint()
                    }
                    // Three tiles per copy: for example, 95 from getCopiesWithoutImage plus 2
                    // copies * 3 gives 101 and is refused.
                    if (ImagesSelect.getCopiesWithoutImage(index, selectedImages) + selectedImages[index].copies * 3 > 99) {
                        showMaxCountWarningDialog()
                    } else {
                        // This is the horizontal button, and it stores type 2. The size check
                        // enables it when the width reaches 2400.
                        selectedImages[index].divideType = 2
                        setDivideToHorizontalCenterDivide(true)
                    }
                }else{
                    selectedImages[index].divideType = -1
                    setDivideToNoDivide(true)
                }
            } else {
                processUnCheck(view!!.findViewById(R.id.adjustWallpicsFragmentThreeTilesHorizontalButton))
            }
        }
        view!!.findViewById<RadioButton>(R.id.adjustWallpicsFragmentThreeTilesVerticalButton).setOnClickListener {
            if (threeTilesVerticalButtonEnabled) {
                previousButtonChecked = view!!.findViewById(R.id.adjustWallpicsFragmentThreeTilesVerticalButton)
                if(!view!!.findViewById<RadioButton>(R.id.adjustWallpicsFragmentThreeTilesVerticalButton).isSelected) {
                    if (!checkSplitHintStatus()) {
                        showSplitOptionHint()
                    }
                    if (ImagesSelect.getCopiesWithoutImage(index, selectedImages) + selectedImages[index].copies * 3 > 99) {
                        showMaxCountWarningDialog()
                    } else {
                        // The vertical button stores type 1. The size check enables it when the
                        // height reaches 2400.
                        selectedImages[index].divideType = 1
                        setDivideToVerticalCenterDivide(true)
                    }
                }else{
                    selectedImages[index].divideType = -1
                    setDivideToNoDivide(true)
                }
            } else {
                processUnCheck(view!!.findViewById(R.id.adjustWallpicsFragmentThreeTilesVerticalButton))
            }
        }
        // Closes whichever hint is showing and brings back the KropView grid that the hint methods
        // hid.
        view!!.findViewById<ImageView>(R.id.adjustWallpicsFragmentHintBlockGotItButton).setOnClickListener {
            view!!.findViewById<ConstraintLayout>(R.id.adjustWallpicsFragmentHintBlock).gone()
            view!!.findViewById<KropView>(R.id.adjustWallpicsFragmentKropView).showGrid(true)
        }
    }

    private fun initUi() {
        Timber.d("init UI")
        // Bundle.getInt gives 0 when the key is absent. A missing arguments bundle skips the
        // block, leaving index at 0 and the view without its bitmap or listener.
        arguments?.getInt("index")?.let {
            index = it
            // An index past the end closes the fragment and returns from initUi, which also skips
            // the pinch-and-move hint.
            if (index > selectedImages.size - 1) {
                mainActivity?.closeFragment()
                return
            }
            val imageForProcessing = selectedImages[index]
            // Runs before the buttons can be used, so the enabled flags and error icons match this
            // image.
            checkImageSizeForSplitButtons(imageForProcessing.width, imageForProcessing.height)
            Timber.d(imageForProcessing.toString())
            view!!.findViewById<KropView>(R.id.adjustWallpicsFragmentKropView).setBitmap(imageForProcessing)
            view!!.findViewById<KropView>(R.id.adjustWallpicsFragmentKropView).setCropListener(object : KropView.CropListener {
                // Stores copies of the transformation and KropView state on the working copy. The
                // user's pinch and move edits stay local until saveChanges.
                override fun onCrop(transformation: Transformation, kropViewState: KropViewState) {
                    Timber.d(transformation.toString())
                    imageForProcessing.transformation = transformation.copy()
                    imageForProcessing.state = kropViewState.copy()
                    adjustWallpicsContentAdapter?.notifyItemChanged(index)
                }
            })
            // Restores the saved split with setType false, so the helpers call setInitDrawTrue
            // instead of setDivideType. A divideType outside -1..2 matches no branch, and no
            // button gets selected.
            when (imageForProcessing.divideType) {
                -1 -> setDivideToNoDivide(false)
                0 -> setDivideToNineDivide(false)
                1 -> setDivideToVerticalCenterDivide(false)
                2 -> setDivideToHorizontalCenterDivide(false)
            }
        }
        if (!userData.getPinchAndMoveHintStatus()) {
            showPinchAndMoveHint()
        }
    }

    /**
     * Shared pattern of the four setDivideTo helpers: when setType is true, they push the new type
     * to the KropView; when false (restoring in initUi), they call setInitDrawTrue. Each then
     * marks one button with select() and deselects the other three, which keeps the isSelected
     * flags that the toggle handlers read in step with divideType.
     */
    private fun setDivideToNoDivide(setType: Boolean) {
        if (setType) {
            view!!.findViewById<KropView>(R.id.adjustWallpicsFragmentKropView).setDivideType(-1)
        } else {
            view!!.findViewById<KropView>(R.id.adjustWallpicsFragmentKropView).setInitDrawTrue()
        }
        adjustWallpicsContentAdapter?.notifyItemChanged(index)

        view!!.findViewById<RadioButton>(R.id.adjustWallpicsFragmentOneTileButton).select()

        setViewsDeselected(
                view!!.findViewById<RadioButton>(R.id.adjustWallpicsFragmentNineTilesButton),
                view!!.findViewById<RadioButton>(R.id.adjustWallpicsFragmentThreeTilesHorizontalButton),
                view!!.findViewById<RadioButton>(R.id.adjustWallpicsFragmentThreeTilesVerticalButton)
        )
    }

    /**
     * Type 0 is the nine-tile split. Only enabled when both sides exceed 2400 px.
     */
    private fun setDivideToNineDivide(setType: Boolean) {
        if(setType){
            view!!.findViewById<KropView>(R.id.adjustWallpicsFragmentKropView).setDivideType(0)
        }else{
            view!!.findViewById<KropView>(R.id.adjustWallpicsFragmentKropView).setInitDrawTrue()
        }
        adjustWallpicsContentAdapter?.notifyItemChanged(index)

        view!!.findViewById<RadioButton>(R.id.adjustWallpicsFragmentNineTilesButton).select()

        setViewsDeselected(
                view!!.findViewById<RadioButton>(R.id.adjustWallpicsFragmentOneTileButton),
                view!!.findViewById<RadioButton>(R.id.adjustWallpicsFragmentThreeTilesHorizontalButton),
                view!!.findViewById<RadioButton>(R.id.adjustWallpicsFragmentThreeTilesVerticalButton)
        )
    }

    /**
     * Type 2. Selects the horizontal button and clears the one-tile, nine-tile and vertical
     * buttons.
     */
    private fun setDivideToHorizontalCenterDivide(setType: Boolean) {
        if(setType){
            view!!.findViewById<KropView>(R.id.adjustWallpicsFragmentKropView).setDivideType(2)
        }else{
            view!!.findViewById<KropView>(R.id.adjustWallpicsFragmentKropView).setInitDrawTrue()
        }
        adjustWallpicsContentAdapter?.notifyItemChanged(index)

        view!!.findViewById<RadioButton>(R.id.adjustWallpicsFragmentThreeTilesHorizontalButton).select()

        setViewsDeselected(
                view!!.findViewById<RadioButton>(R.id.adjustWallpicsFragmentOneTileButton),
                view!!.findViewById<RadioButton>(R.id.adjustWallpicsFragmentNineTilesButton),
                view!!.findViewById<RadioButton>(R.id.adjustWallpicsFragmentThreeTilesVerticalButton)
        )
    }

    /**
     * Type 1. Selects the vertical button and clears the one-tile, nine-tile and horizontal
     * buttons.
     */
    private fun setDivideToVerticalCenterDivide(setType: Boolean) {
        if (setType) {
            view!!.findViewById<KropView>(R.id.adjustWallpicsFragmentKropView).setDivideType(1)
        } else {
            view!!.findViewById<KropView>(R.id.adjustWallpicsFragmentKropView).setInitDrawTrue()
        }
        adjustWallpicsContentAdapter?.notifyItemChanged(index)

        view!!.findViewById<RadioButton>(R.id.adjustWallpicsFragmentThreeTilesVerticalButton).select()

        setViewsDeselected(
                view!!.findViewById<RadioButton>(R.id.adjustWallpicsFragmentOneTileButton),
                view!!.findViewById<RadioButton>(R.id.adjustWallpicsFragmentNineTilesButton),
                view!!.findViewById<RadioButton>(R.id.adjustWallpicsFragmentThreeTilesHorizontalButton)
        )
    }

    /**
     * Saves the hint as shown right away, so the next initUi skips it even if the user never
     * presses the got-it button. The grid stays hidden until that button is pressed.
     */
    private fun showPinchAndMoveHint() {
        view!!.findViewById<ConstraintLayout>(R.id.adjustWallpicsFragmentHintBlock).visible()
        view!!.findViewById<TextView>(R.id.adjustWallpicsFragmentHintBlockTitleTv).text = mainActivity?.getString(R.string.pinch_and_move)
        view!!.findViewById<TextView>(R.id.adjustWallpicsFragmentHintBlockTextTv).text = mainActivity?.getString(R.string.adjust_photo_by)
        view!!.findViewById<KropView>(R.id.adjustWallpicsFragmentKropView).showGrid(false)
        userData.savePinchAndMoveHintStatus(true)
    }

    /**
     * The stored flag is true once showSplitOptionHint has run.
     */
    private fun checkSplitHintStatus() = userData.getSplitOptionHintStatus()

    /**
     * Shares the hint block and its got-it button with the pinch-and-move hint, only swapping the
     * title and text.
     */
    private fun showSplitOptionHint() {
        view!!.findViewById<ConstraintLayout>(R.id.adjustWallpicsFragmentHintBlock).visible()
        view!!.findViewById<TextView>(R.id.adjustWallpicsFragmentHintBlockTitleTv).text = mainActivity?.getString(R.string.split_option)
        view!!.findViewById<TextView>(R.id.adjustWallpicsFragmentHintBlockTextTv).text = mainActivity?.getString(R.string.split_means)
        view!!.findViewById<KropView>(R.id.adjustWallpicsFragmentKropView).showGrid(false)
        userData.saveSplitOptionHintStatus(true)
    }

    /**
     * The branches are checked in order, so a later branch only sees sizes the earlier ones
     * rejected. 2400x2400 or 2000x1000 enables nothing; 4000x2000 enables only horizontal;
     * 2000x3000 only vertical; 3000x3000 all three. Each disabled button also shows its error
     * icon, and each enabled one hides it.
     */
    private fun checkImageSizeForSplitButtons(width: Int, height: Int) {
        when {
            (width <= 2400 && height <= 2400) -> {
                //если изображение меньше или равно 2400px
                // то отключаем все кнопки
                nineTilesButtonEnabled = false
                view!!.findViewById<ImageView>(R.id.adjustWallpicsFragmentNineTilesButtonErr).visible()
                threeTilesHorizontalButton = false
                view!!.findViewById<ImageView>(R.id.adjustWallpicsFragmentThreeTilesHorizontalButtonErr).visible()
                threeTilesVerticalButtonEnabled = false
                view!!.findViewById<ImageView>(R.id.adjustWallpicsFragmentThreeTilesVerticalButtonErr).visible()
            }
            (height <= 2400 && width >= 2400) -> {
                //если высота меньше или равна 2400px, а ширина больше или равна 2400px,
                // то активируем только кнопку 3 горизонтальных
                nineTilesButtonEnabled = false
                view!!.findViewById<ImageView>(R.id.adjustWallpicsFragmentNineTilesButtonErr).visible()
                threeTilesHorizontalButton = true
                view!!.findViewById<ImageView>(R.id.adjustWallpicsFragmentThreeTilesHorizontalButtonErr).gone()
                threeTilesVerticalButtonEnabled = false
                view!!.findViewById<ImageView>(R.id.adjustWallpicsFragmentThreeTilesVerticalButtonErr).visible()
            }
            (width <= 2400 && height >= 2400) -> {
                //если ширина меньше или равна 2400px, а высота больше или равна 2400px,
                // то активируем только кнопку 3 вертикальных
                nineTilesButtonEnabled = false
                view!!.findViewById<ImageView>(R.id.adjustWallpicsFragmentNineTilesButtonErr).visible()
                threeTilesHorizontalButton = false
                view!!.findViewById<ImageView>(R.id.adjustWallpicsFragmentThreeTilesHorizontalButtonErr).visible()
                threeTilesVerticalButtonEnabled = true
                view!!.findViewById<ImageView>(R.id.adjustWallpicsFragmentThreeTilesVerticalButtonErr).gone()
            }
            else -> {
                //если ширина и высота больше 2400, то активируем все кнопки
                nineTilesButtonEnabled = true
                view!!.findViewById<ImageView>(R.id.adjustWallpicsFragmentNineTilesButtonErr).gone()
                threeTilesHorizontalButton = true
                view!!.findViewById<ImageView>(R.id.adjustWallpicsFragmentThreeTilesHorizontalButtonErr).gone()
                threeTilesVerticalButtonEnabled = true
                view!!.findViewById<ImageView>(R.id.adjustWallpicsFragmentThreeTilesVerticalButtonErr).gone()
            }
        }
    }

    /**
     * When the lists differ, ImagesSelect is rebuilt from fresh copy() calls, so later edits to
     * the working list do not reach it. When they are equal, the working list is emptied instead.
     */
    private fun saveChanges() {
        if (ImagesSelect.selectedImages != selectedImages) {
            ImagesSelect.selectedImages.clear()
            selectedImages.forEach {
                ImagesSelect.selectedImages.add(it.copy())
            }
        } else {
            selectedImages.clear()
        }
    }

    /**
     * Shown only from processUnCheck, after a press on a split button that the image size
     * disables.
     */
    private fun showQualityWarningDialog() {
        val dialog = Dialog(mainActivity, R.style.dialogStyle).apply {
            setContentView(R.layout.dialog_ttb)
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            findViewById<TextView>(R.id.dialogTTBTitle).text = getString(R.string.quality_warning_dialog)
            findViewById<AppCompatTextView>(R.id.dialogTTBText).text = getString(R.string.low_resolution_to_split)
            findViewById<TextView>(R.id.dialogTTBButton).text = getString(R.string.close)
            findViewById<TextView>(R.id.dialogTTBButton).setOnClickListener {
                dismiss()
            }
        }
        dialog.show()
    }

    /**
     * Shown when a split would push the total past 99. The image's divideType and buttons stay as
     * they were.
     */
    private fun showMaxCountWarningDialog() {
        val dialog = Dialog(mainActivity, R.style.dialogStyle).apply {
            setContentView(R.layout.dialog_ttb)
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            findViewById<TextView>(R.id.dialogTTBTitle).text = getString(R.string.warning)
            findViewById<AppCompatTextView>(R.id.dialogTTBText).text = getString(R.string.using_this_option_you_exceed_the_limit)
            findViewById<TextView>(R.id.dialogTTBButton).text = getString(R.string.got_it)
            findViewById<TextView>(R.id.dialogTTBButton).setOnClickListener {
                dismiss()
            }
        }
        dialog.show()
    }

    /**
     * Undoes the radio check that the click just made and re-checks the last accepted button, so
     * the visible check does not move to a disabled option.
     */
    private fun processUnCheck(currentButtonChecked: RadioButton) {
        currentButtonChecked.isChecked = false
        previousButtonChecked?.isChecked = true
        showQualityWarningDialog()
    }
}
