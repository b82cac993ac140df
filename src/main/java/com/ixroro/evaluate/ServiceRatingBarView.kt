/*
 * Shows one service-evaluation question as either a star rating, a set of radio options or a
 * free-text box, and keeps the question model's answer in step with whatever the user enters. The
 * XML style attribute picks the first input mode, and setModel can switch it later to match the
 * model's question type before it fills the title and any stored answer into the visible input.
 * Every change on the rating bar, radio group or text box calls getModel, which replaces
 * model.answer with a new AnswerOption built from the current input. offerStyle is the shared
 * state that decides which input is shown, filled and read back.
 */
package com.ixroro.evaluate

import android.content.Context
import android.content.res.TypedArray
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixroro.evaluate.model.AnswerOption
import com.ixroro.evaluate.model.ServiceQuestionModel

import hxqc.mall.R

/**
 * 描述： 服务评价问题控件（星级 / 单选 / 文本）
 */
class ServiceRatingBarView : LinearLayout {

    private lateinit var contentView: View
    private lateinit var titleView: TextView
    private lateinit var ratingLayout: RelativeLayout
    private lateinit var ratingBar: RatingBar
    private lateinit var ratingBarText: TextView
    private lateinit var optionGroup: RadioGroup
    private lateinit var editText: EditText
    /**
     * Question being shown; it is null until setModel runs, and getModel dereferences it with !!.
     */
    private var model: ServiceQuestionModel? = null
    /**
     * Labels indexed by whole star count, so 0 stars gives an empty label and 5 gives the last
     * label.
     */
    private val starContent = arrayOf("", "(非常差)", "(差)", "(一般)", "(好)", "(非常好)")
    private val styleStar = 1
    private val styleRadio = 2
    private val styleText = 3
    /**
     * Current input mode, compared against styleStar, styleRadio and styleText by setStyle,
     * setData and getModel.
     */
    private var offerStyle = 1

    constructor(context: Context?) : super(context) {
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    private fun initView(attributes: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attributes, R.styleable.ServiceRatingBarView)
        // Passing this as the root attaches the inflated layout to this LinearLayout, so
        // contentView is the view itself and the lookups below search its children.
        contentView = LayoutInflater.from(context).inflate(R.layout.widget_service_rating_bar_view, this)
        initViews(typedArray)
        // The attributes are read inside initViews, so recycling has to wait until that call
        // returns.
        typedArray.recycle()
    }

    private fun initViews(typedArray: TypedArray) {
        titleView = contentView.findViewById(R.id.title) as TextView
        ratingLayout = contentView.findViewById(R.id.layoutRatingBar) as RelativeLayout
        ratingBar = contentView.findViewById(R.id.ratingBar) as RatingBar
        ratingBarText = contentView.findViewById(R.id.ratingBarText) as TextView
        optionGroup = contentView.findViewById(R.id.group) as RadioGroup
        editText = contentView.findViewById(R.id.edit) as EditText
        // attribute index 1: title text
        if (typedArray.getString(1) != null) {
            val title = typedArray.getString(1)
            titleView.setText(title)
        }
        // attribute index 4: display style
        val style = typedArray.getInt(4, styleStar)
        offerStyle = style
        if (offerStyle == styleStar) {
            ratingLayout.visibility = View.VISIBLE
            optionGroup.visibility = View.GONE
            editText.visibility = View.GONE
        } else if (offerStyle == styleRadio) {
            ratingLayout.visibility = View.GONE
            optionGroup.visibility = View.VISIBLE
            editText.visibility = View.GONE
        } else if (offerStyle == styleText) {
            ratingLayout.visibility = View.GONE
            optionGroup.visibility = View.GONE
            editText.visibility = View.VISIBLE
        }
        // Only whole ratings from 0 to 5 match a branch; a fractional rating such as 2.5 matches
        // none and leaves the previous label in place.
        ratingBar.onRatingBarChangeListener = object : RatingBar.OnRatingBarChangeListener {
            override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
                if (rating.toFloat() == 0f) {
                    ratingBarText.setText(starContent[0])

                } else if (rating.toFloat() == 1f) {
                    ratingBarText.setText(starContent[1])

                } else if (rating.toFloat() == 2f) {
                    ratingBarText.setText(starContent[2])

                } else if (rating.toFloat() == 3f) {
                    ratingBarText.setText(starContent[3])

                } else if (rating.toFloat() == 4f) {
                    ratingBarText.setText(starContent[4])

                } else if (rating.toFloat() == 5f) {
                    ratingBarText.setText(starContent[5])
                }
                // Called for its side effect of rewriting model.answer; the returned model is
                // ignored.
                getModel()
            }
        }
        // Each checked change rebuilds the answer through getModel, which looks up the option by
        // the checked id.
        optionGroup.setOnCheckedChangeListener { group, checkedId -> getModel() }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Also fires when setData calls editText.setText, so loading a stored text answer
            // rewrites model.answer through getModel.
            override fun afterTextChanged(editable: Editable?) {
                getModel()
            }
        })
    }

    /**
     * The model is stored before setData runs, so listener callbacks set off during setData
     * already have a model for getModel to use.
     */
    fun setModel(model: ServiceQuestionModel) {
        this.model = model
        // A qType other than star, radio or text leaves the mode set by the style attribute
        // unchanged.
        if (model.qType == "star") {
            setStyle(styleStar)
        } else if (model.qType == "radio") {
            setStyle(styleRadio)
        } else if (model.qType == "text") {
            setStyle(styleText)
        }
        ratingBar.setEnabled(model.enable)
        optionGroup.setEnabled(model.enable)
        editText.setEnabled(model.enable)
        setData()
    }

    private fun setData() {
        // Builds the title as the number, a colon, the title and a required or optional suffix;
        // for example title_sn "2", title "X" and require "1" give "2:X(必选)".
        setTitleText(model!!.title_sn + ":" + model!!.title + if (model!!.require == "1") "(必选)" else "(选填)")
        if (model != null) {
            if (offerStyle == styleStar) {
                try {
                    if (model!!.answer != null && model!!.answer.answerKey != null) {
                        // A key such as "4" gives rating 4, shows 4 stars and the label at index
                        // 4; a key that is not numeric throws NumberFormatException, which the
                        // catch below logs, and the bar keeps its previous rating.
                        val rating = Integer.valueOf(model!!.answer.answerKey)
                        ratingBar.setRating(rating!!.toFloat())
                        val text = starContent[rating!!]
                        ratingBarText.setText(text)
                    } else {
                        ratingBar.setRating(0f)
                        ratingBarText.setText("")
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }

            } else if (offerStyle == styleRadio) {
                if (model!!.option != null) {
                    // Clears buttons from an earlier model so that calling setModel again does not
                    // stack old options onto the new ones.
                    optionGroup.removeAllViews()
                    for (i in model!!.option.indices) {
                        val btn = RadioButton(context)
                        // The button id equals its index in model.option, and getModel relies on
                        // this to map the checked id back to an option.
                        btn.id = i
                        btn.isEnabled = model!!.enable
                        btn.setTextColor(ContextCompat.getColor(context, R.color.widget_font_black))
                        btn.setPadding(0, 15, 0, 15)
                        btn.setButtonDrawable(ContextCompat.getDrawable(context, R.drawable.widget_radio_button_bg_evaluation))
                        btn.setCompoundDrawables(ContextCompat.getDrawable(context, R.drawable.widget_radio_button_bg_evaluation), null, null, null)
                        btn.compoundDrawablePadding = 20
                        btn.text = model!!.option[i].label
                        if (model!!.answer != null) {
                            val answerKey = model!!.answer.answerKey
                            // A button is checked only when its option key equals the stored
                            // answerKey, so an answer with no matching key leaves every button
                            // unchecked.
                            if (answerKey == model!!.option[i].key) {
                                btn.isChecked = true
                            }
                        }
                        optionGroup.addView(btn)
                    }
                }

            } else if (offerStyle == styleText) {
                if (model!!.answer != null) {
                    editText.setText(model!!.answer.answerKey)
                } else {
                    editText.setText("")
                }
            }
        }
    }


    /**
     * Always discards the previous answer object and builds a new one from the visible input, so
     * calling it reads the view's current state into the model and returns that same model.
     */
    fun getModel(): ServiceQuestionModel {
        model!!.answer = AnswerOption()
        model!!.answer.questionID = model!!.questionID
        if (offerStyle == styleStar) {
            // Fractions are dropped, so a rating of 3.5 is stored as the key "3".
            model!!.answer.answerKey = ratingBar.getRating().toInt().toString()
        } else if (offerStyle == styleRadio) {
            // The checked radio button id is used directly as the index into model.option.
            model!!.answer.answerKey = model!!.option[optionGroup.getCheckedRadioButtonId()].key
        } else if (offerStyle == styleText) {
            model!!.answer.answerKey = editText.getText().toString()
        }
        return model!!
    }

    private fun setTitleText(title: String?) {
        // A null or empty title leaves the text already shown, such as the one from the XML
        // attribute, in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title.toString())
        }
    }

    /**
     * Applies the same visibility rules as initViews, so only the input for the chosen mode is
     * visible and the other two are GONE.
     */
    private fun setStyle(style: Int) {
        offerStyle = style
        if (offerStyle == styleStar) {
            ratingLayout.visibility = View.VISIBLE
            optionGroup.visibility = View.GONE
            editText.visibility = View.GONE
        } else if (offerStyle == styleRadio) {
            ratingLayout.visibility = View.GONE
            optionGroup.visibility = View.VISIBLE
            editText.visibility = View.GONE
        } else if (offerStyle == styleText) {
            ratingLayout.visibility = View.GONE
            optionGroup.visibility = View.GONE
            editText.visibility = View.VISIBLE
        }
    }
}
