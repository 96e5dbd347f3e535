/*
 * Builds an option dialog from a model and shows it. A selection model gets a single-choice list
 * and an inflated custom title view set on the dialog's builder before it is shown. Any other
 * model is shown through a plain OptionDialog.
 */
package com.calbevan.startsolids.internal.extension

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import com.calbevan.startsolids.R
import wf.OptionClickListener
import wf.OptionDialog
import wf.OptionDialogListener
import wf.OptionDialogModel
import wf.OptionSelectionDialog
import wf.OptionSelectionModel

fun show(context: Context, optionDialogModel: OptionDialogModel, listener: OptionDialogListener?) {
    val optionDialog : OptionDialog
    if (optionDialogModel is OptionSelectionModel) {
        optionDialog = OptionSelectionDialog(context, optionDialogModel, listener)
        // When choices is null, no list is set. Otherwise the item at selectedIndex starts
        // checked, or the first item when selectedIndex is null.
        optionDialog.builder.apply {
            // Default Title will be replaced by custom title if any
            optionDialogModel.choices?.toTypedArray()?.also { options ->
                setSingleChoiceItems(options, optionDialogModel.selectedIndex ?: 0, OptionClickListener(optionDialog, 3))
            }
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The title view is inflated with a null parent because it is handed to setCustomTitle
            // rather than attached to a layout here.
            val customTitleView = inflater.inflate(
                R.layout.dialog_option_selection_custom_title,
                null)
            val customTitleViewTitle: AppCompatTextView = customTitleView.findViewById(R.id.customDialogViewTitle)
            customTitleViewTitle.text = optionDialogModel.title
            this.setCustomTitle(customTitleView)
        }
    } else {
        optionDialog = OptionDialog(context, optionDialogModel, listener)
    }
    optionDialog.builder.show()
}
