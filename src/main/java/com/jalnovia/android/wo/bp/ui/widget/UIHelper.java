/*
 * Builds the Android views of a payment screen in code: a label/value table, a phone number and
 * verification code form, a logo header, buttons and a notice block. Sizes come from the UIDIMEN
 * enum, which turns dp and sp counts into pixels once, and colours come from UICOLOR hex strings
 * passed to Color.parseColor. makeCodeUI stores the form it builds in codeView. getPhoneNumber,
 * setPhoneNumber and getVerifyCode read that stored view by tag, so makeCodeUI has to be called
 * before any of them.
 */
package com.jalnovia.android.wo.bp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.jalnovia.android.common.util.Utils;
import com.jalnovia.android.wo.bp.BalancePaymentSDK;
import com.jalnovia.android.wo.bp.constant.ChargeType;

import java.util.List;

/**
 * @detail 用户界面绘制类
 * 
 */
public class UIHelper {

	/**
	 * Set only by makeCodeUI; the phone and code accessors look up their EditTexts in it by tag.
	 */
	private View codeView;

	/**
	 * @description 支付信息表格UI
	 * @param context 上下文
	 * @param labels 描述标签字符串列表
	 * @param styleType 当标签数量为偶数时，分为两列显示，该选项可用于控制显示两列或一列。
	 * @return 表格UI
	 */
	public View makePayInfoTableUI(Context context, String[] labels, List<Object> values,
			int styleType) {
		TableLayout tableLayout = new TableLayout(context);
		tableLayout.setBackgroundColor(Color.parseColor(UICOLOR.WHITE
				.toString()));
		tableLayout.setOrientation(LinearLayout.VERTICAL);
		tableLayout.setShrinkAllColumns(true);

		// 设置表格行数.
		int rowCount = 0;
		// styleType 2 packs two label/value pairs per row. Any other value gives one pair per row,
		// so rowCount equals the label count.
		switch (styleType) {
		case 1:
			rowCount = labels.length;
			break;
		case 2:
			// Rounds the row count up: 4 labels give 2 rows, and 5 labels give 3 rows, the last
			// holding a single pair.
			rowCount = (labels.length % 2 == 0) ? (labels.length / 2)
					: (labels.length / 2 + 1);// 对于双数的标签行数
			break;
		default:
			rowCount = labels.length;
			break;
		}
		
		for (int index = 0; index < rowCount; index++) {
			// A row gets two cells when styleType is 2 and either the label count is even or this
			// is not the final row. With 5 labels, rows 0 and 1 take labels 0–3 here, and row 2 is
			// left to the single-cell branch below.
			if ((labels.length % 2 == 0 || (labels.length % 2 != 0 && index < rowCount - 1))
					&& styleType == 2) {// 行内两列标签显示
				TableRow tbrow = new TableRow(context);
				tbrow.setBackgroundColor(Color.parseColor(UICOLOR.WHITE
						.toString()));

				// 绘制两列
				for (int i = 0; i < 2; i++) {
					LinearLayout linearLayout = new LinearLayout(context);
					linearLayout.setBackgroundColor(Color
							.parseColor(UICOLOR.MID_BLUE_GRAY.toString()));
					linearLayout.setOrientation(LinearLayout.HORIZONTAL);
					linearLayout.setWeightSum(1.0f);

					TextView textView1 = new TextView(context);
					textView1.setPadding(UIDIMEN.DIMEN_5.dimen,
							UIDIMEN.DIMEN_5.dimen, 0, UIDIMEN.DIMEN_5.dimen);

					TextView textView2 = new TextView(context);
					textView2.setPadding(UIDIMEN.DIMEN_5.dimen,
							UIDIMEN.DIMEN_5.dimen, 0, UIDIMEN.DIMEN_5.dimen);
					textView2.setBackgroundColor(Color
							.parseColor(UICOLOR.MID_BLUE_GRAY.toString()));
					textView2.setTextColor(Color.parseColor(UICOLOR.WHITE
							.toString()));

					// 当标签为双数时，每行显示两列
					if (i == 0) {
						// Cell i of row index shows label index*2+i, so row 1 holds labels 2 and
						// 3.
						textView1.setText(labels[index * 2]);
						
					} else if (i == 1) {
						textView1.setText(labels[index * 2 + 1]);
					}
					textView1.setTextColor(Color.parseColor(UICOLOR.WHITE
							.toString()));
					textView1.setBackgroundDrawable(new BitmapDrawable(Utils
							.loadImage(context, "balance_payment_info_span_bg.png")));
					
					if (i == 0) {
						// Only String and Double values are shown. A value of any other type
						// leaves the value cell empty, and a Double is printed with
						// String.valueOf, so 2.0 shows as "2.0".
						if(values.get(index * 2) instanceof String){
							textView2.setText((String) values.get(index * 2));
						}else if(values.get(index * 2) instanceof Double){
							textView2.setText(String.valueOf(values.get(index * 2)));
						}
					} else if (i == 1) {
						if(values.get(index * 2 + 1) instanceof String){
							textView2.setText((String) values.get(index * 2 + 1));
						}else if(values.get(index * 2 + 1) instanceof Double){
							textView2.setText(String.valueOf(values.get(index * 2 + 1)));
						}
					}
					
					linearLayout.addView(textView1, new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.FILL_PARENT));

					linearLayout.addView(textView2, new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.FILL_PARENT));
					
					// 获取屏幕尺寸，用于设置每列宽度
					int screenWidth = Utils.getScreenSize(context)[0];
					// Each cell takes half the screen width plus a 5dp right margin. Width comes
					// from index 0 of Utils.getScreenSize.
					TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
							screenWidth / 2, LayoutParams.WRAP_CONTENT);// 两列
					layoutParams.rightMargin = UIDIMEN.DIMEN_5.dimen;
					tbrow.addView(linearLayout, layoutParams);
				}

				// 设置表格布局参数(layoutparams,rightMargin(右边整体留空),leftMargin(左边整体留空),topMargin(顶部整体留空),bottomMargin(底部整体留空)
				TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams.topMargin = UIDIMEN.DIMEN_5.dimen;
				layoutParams.leftMargin = UIDIMEN.DIMEN_5.dimen;
				layoutParams.rightMargin = UIDIMEN.DIMEN_5.dimen;
				// Only the last row gets a bottom margin; every row gets top, left and right
				// margins.
				if (index == rowCount - 1) {
					layoutParams.bottomMargin = UIDIMEN.DIMEN_5.dimen;
				}
				tableLayout.addView(tbrow, layoutParams);
			} 
			// This is not an else of the check above: for styleType 2 with an odd label count, the
			// final row is built here instead. Every other styleType builds all of its rows here.
			if ((labels.length % 2 != 0 && index == rowCount - 1 && styleType == 2)
				|| (styleType != 2 )) {// 行内只绘制一列

				TableRow tbrow = new TableRow(context);// 获取表格行
				tbrow.setBackgroundColor(Color.parseColor(UICOLOR.MID_BLUE_GRAY
						.toString()));

				// 绘制单列
				LinearLayout linearLayout = new LinearLayout(context);
				linearLayout.setBackgroundColor(Color
						.parseColor(UICOLOR.MID_BLUE_GRAY.toString()));
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				linearLayout.setWeightSum(1.0f);

				TextView textView1 = new TextView(context);
				textView1.setPadding(UIDIMEN.DIMEN_5.dimen,
						UIDIMEN.DIMEN_5.dimen, 0, UIDIMEN.DIMEN_5.dimen);

				TextView textView2 = new TextView(context);
				textView2.setPadding(UIDIMEN.DIMEN_5.dimen,
						UIDIMEN.DIMEN_5.dimen, 0, UIDIMEN.DIMEN_5.dimen);

				if (styleType == 2) {//行内两列标签显示
					// With styleType 2, this branch runs only for the final row, so it takes the
					// last label. The value below is read from the end of values, not from index.
					textView1.setText(labels[labels.length - 1]);
				}else{
					textView1.setText(labels[index]);
				}
				textView1.setBackgroundDrawable(new BitmapDrawable(Utils
						.loadImage(context, "balance_payment_info_span_bg.png")));
				textView1.setTextColor(Color.parseColor(UICOLOR.WHITE
						.toString()));

				
				// The value is red on the leftover single row of a styleType 2 table, and on the
				// last row of a one-column table. Other one-column rows are white.
				if(styleType == 2){
					textView2.setTextColor(Color.parseColor(UICOLOR.RED
							.toString()));
				}else{
					if(index == rowCount - 1){
						textView2.setTextColor(Color.parseColor(UICOLOR.RED
								.toString()));
					}else{
						textView2.setTextColor(Color.parseColor(UICOLOR.WHITE
								.toString()));
					}
				}
				
				if(styleType == 2){//行内两列标签显示
					if(values.get(values.size() - 1) instanceof String){
						textView2.setText((String) values.get(values.size() - 1));
					}else if(values.get(values.size() - 1) instanceof Double){
						textView2.setText(String.valueOf(values.get(values.size() - 1)));
					}
				}else{
					if(values.get(index) instanceof String){
						textView2.setText((String) values.get(index));
					}else if(values.get(index) instanceof Double){
						textView2.setText(String.valueOf(values.get(index)));
					}
				}

				linearLayout.addView(textView1, new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));

				linearLayout.addView(textView2, new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));

				int screenWidth = Utils.getScreenSize(context)[0];
				// 获取屏幕尺寸，用于设置每列宽度 styletype为2时，标签为两列，否则只有一列。根据情况设置每列宽度。
				if (styleType == 2) {
					TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
							screenWidth / 2, LayoutParams.WRAP_CONTENT);// 两列
					tbrow.addView(linearLayout, layoutParams);
				} else {
					TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
							screenWidth, LayoutParams.WRAP_CONTENT);
					tbrow.addView(linearLayout, layoutParams);
				}
				
				TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams.topMargin = UIDIMEN.DIMEN_5.dimen;
				layoutParams.leftMargin = UIDIMEN.DIMEN_5.dimen;
				layoutParams.rightMargin = UIDIMEN.DIMEN_5.dimen;
				if (index == rowCount - 1) {
					layoutParams.bottomMargin = UIDIMEN.DIMEN_5.dimen;
				}
				tableLayout.addView(tbrow, layoutParams); //添加行
			}
		}
		return tableLayout;
	}

	/**
	 * 发送验证码UI
	 * 
	 * @param clickListener
	 *            获取验证码onclickListener
	 * @return 验证码输入布局
	 */
	public View makeCodeUI(Context context, View.OnClickListener clickListener) {
		// The form is built as a vertical layout: the phone field on top, then a row holding the
		// send button and the code field.
		LinearLayout codeLayout = new LinearLayout(context);
		codeLayout.setOrientation(LinearLayout.VERTICAL);// 垂直布局

		EditText phoneNumberEditText = new EditText(context);
		// These tags ("phone", "verifyCode") are how getPhoneNumber, setPhoneNumber and
		// getVerifyCode find the fields later, so they must stay in step with those methods.
		phoneNumberEditText.setTag("phone");
		phoneNumberEditText.setHint("手机号");
		LinearLayout.LayoutParams phoneNumberEditTextLayout = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		phoneNumberEditTextLayout.leftMargin = UIDIMEN.DIMEN_5.dimen;// 左边留空
		phoneNumberEditTextLayout.rightMargin = UIDIMEN.DIMEN_5.dimen;// 右边留空
		codeLayout.addView(phoneNumberEditText, phoneNumberEditTextLayout);

		Button sendButton = new Button(context);
		sendButton.setTag("access_code");
		sendButton
				.setText("获取验证码");
		sendButton.setTextColor(Color.parseColor(UICOLOR.WHITE.toString()));
		sendButton.setBackgroundColor(Color.parseColor(UICOLOR.BLUE.toString()));
		// The caller's listener is attached as given; this method does nothing else when the
		// button is clicked.
		sendButton.setOnClickListener(clickListener);
		LinearLayout.LayoutParams sendLayout = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		sendLayout.bottomMargin = UIDIMEN.DIMEN_3.dimen;// 底部留空
		sendButton.setLayoutParams(sendLayout);

		EditText accessCodeEditText = new EditText(context);
		accessCodeEditText.setTag("verifyCode");
		accessCodeEditText.setHint("验证码");
		accessCodeEditText
				.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		LinearLayout codeVerifyLayout = new LinearLayout(context);
		codeVerifyLayout.setGravity(Gravity.CENTER_VERTICAL);
		codeVerifyLayout.addView(sendButton);
		codeVerifyLayout.addView(accessCodeEditText);
		LinearLayout.LayoutParams codeVerifyLayoutInPhone = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		codeVerifyLayoutInPhone.leftMargin = UIDIMEN.DIMEN_5.dimen;// 左边留空
		codeVerifyLayoutInPhone.rightMargin = UIDIMEN.DIMEN_5.dimen;// 右边留空
		codeLayout.addView(codeVerifyLayout, codeVerifyLayoutInPhone);

		// Stored last so the accessors see the form just returned. A later call replaces it, and
		// the accessors then read the newer form.
		codeView = codeLayout;
		return codeLayout;
	}

	/**
	 * 根据计费类型生成LOGO与确认标题栏
	 * 
	 * @param context
	 * @param type
	 *            计费类型
	 * @return App logo and payment description title
	 */
	public RelativeLayout makeImageBar(Context context, ChargeType type) {
		RelativeLayout rl = new RelativeLayout(context);
		rl.setBackgroundColor(Color.parseColor(UICOLOR.LIGHTGRAY_2
				.toString()));

		// 应用LOGO
		ImageView imageView = new ImageView(context);
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT); // 左对齐
		imageView.setImageBitmap(Utils.loadImage(context,
				"balance_payment_logo.jpg"));

		TextView tv = new TextView(context);
		// ChargeType.UNSUB gets its own prompt; every other charge type shares the second one.
		if (type == ChargeType.UNSUB) {
			tv.setText("请确认业务退订信息");
		} else {
			tv.setText("请确认手机话费付费信息");
		}
		// DIMEN_FONT_7 is already in pixels, so the unit is given as PX to avoid scaling it a
		// second time.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIDIMEN.DIMEN_FONT_7.dimen);
		RelativeLayout.LayoutParams tvLayout = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tvLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		tvLayout.addRule(RelativeLayout.CENTER_VERTICAL);
		tv.setLayoutParams(tvLayout);

		rl.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		rl.addView(imageView, layoutParam);
		// tvLayout is passed again here; it is the same object set on the view just above.
		rl.addView(tv, tvLayout);
		return rl;
	}

	/**
	 * 创建按钮
	 * 
	 * @param context
	 *            上下文
	 * @param text
	 *            按钮文字
	 * @param textColor
	 *            按钮文字颜色
	 * @param backgroundColor
	 *            背景颜色
	 * @return
	 */
	public Button makeButton(Context context, String text, UICOLOR textColor,
			UICOLOR backgroundColor, View.OnClickListener listener) {
		Button button = new Button(context);
		button.setBackgroundColor(Color.parseColor(backgroundColor.toString()));
		button.setText(text);
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIDIMEN.DIMEN_FONT_7.dimen);
		button.setTextColor(Color.parseColor(textColor.toString()));
		button.setOnClickListener(listener);
		return button;
	}

	/**
	 * 版权声明
	 * 
	 * @param context
	 * @return
	 */
	public LinearLayout makeCopyRightNotice(Context context,
			double chargeAmount, ChargeType chargeType) {
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);

		TextView tv = new TextView(context);
		tv.setText("亲,欢迎您使用联通手机话费支付功能");
		tv.setTextColor(Color.parseColor(UICOLOR.LIGHTGRAY_2.toString()));
		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		// The three text views all share this one params object, so changing it affects all of
		// them.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		param.gravity = Gravity.CENTER;
		linearLayout.addView(tv, param);

		TextView tv2 = new TextView(context);
		String hint = "";
		// Three notices: UNSUB, BY_MONTH, and all other charge types. Only the last one includes
		// chargeAmount, joined by string concatenation, so 2.0 is written as "2.0".
		if (chargeType == ChargeType.UNSUB) {// 是否退订
			hint = "退订须知：\n 1. 业务退订后，当月可继续使用至月底。下月不再扣费。\n 2. 保持手机联网状态。避免退订不成功。\n";
		} else if (chargeType == ChargeType.BY_MONTH) {
			hint = "订购须知：\n 1. 您购买的产品只能用于对应的应用软件。\n 2. 此服务当月开通当月生效。\n 3. 退订方式：请点击游戏商城下方\"包月退订\"按钮，按页面提示操作，即可取消。";
		} else {
			hint = "订购须知：\n 1. 您购买的产品只能用于对应的应用软件，支付成功将从您手机话费扣"
					+ chargeAmount + "元（不包含短信费用）\n 2. 您购买产品是按次扣费，无需退订，不点击支付不扣费";
		}

		tv2.setText(hint);
		tv2.setTextColor(Color.parseColor(UICOLOR.LIGHTGRAY_2.toString()));
		tv2.setGravity(Gravity.LEFT);
		linearLayout.addView(tv2, param);

		TextView tv3 = new TextView(context);
		tv3.setText("中国联通   版权所有");
		tv3.setTextColor(Color.parseColor(UICOLOR.LIGHTGRAY_2.toString()));
		tv3.setGravity(Gravity.CENTER_HORIZONTAL);
		linearLayout.addView(tv3, param);

		return linearLayout;
	}

	// 获取手机号
	public String getPhoneNumber() {
		// codeView must already be set by makeCodeUI, and it must contain a view tagged "phone". A
		// null Editable gives an empty string.
		Editable editablePhoneNumber = ((EditText) codeView
				.findViewWithTag("phone")).getText();
		return editablePhoneNumber == null ? "" : editablePhoneNumber
				.toString();
	}

	// 设置手机号
	public void setPhoneNumber(String phoneNumber) {
		((EditText) codeView.findViewWithTag("phone")).setText(phoneNumber);
	}

	// 获取验证码.
	public String getVerifyCode() {
		// Reads the same form as getPhoneNumber, using the "verifyCode" tag, and also returns an
		// empty string for null text.
		Editable editableVerifyCode = ((EditText) codeView
				.findViewWithTag("verifyCode")).getText();
		return editableVerifyCode == null ? "" : editableVerifyCode.toString();
	}

	// 回调接口
	public interface IPayButtonCallback {

		/**
		 * 支付回调
		 * 
		 * @param view
		 *            触发支付的控件
		 */
		public void onPay(View view);

	}

	/**
	 * <p>
	 * Dimensions constants
	 * </p>
	 */
	public enum UIDIMEN {
		/**
		 * Each constant is converted to pixels once, when the enum is first used. A later change
		 * to the BalancePaymentSDK density values does not update these constants.
		 */
		DIMEN_1("dp", 1), DIMEN_5("dp", 5), DIMEN_3("dp", 3), DIMEN_20("dp", 20), DIMEN_10(
				"dp", 10), DIMEN_15("dp", 15), DIMEN_FONT_5("sp", 5), DIMEN_FONT_6(
				"sp", 6), DIMEN_FONT_7("sp", 7), DIMEN_FONT_9("sp", 9), DIMEN_FONT_12(
				"sp", 12);

		/**
		 * A pixel count, not the dp or sp number given to the constructor.
		 */
		public int dimen;

		private UIDIMEN(String flag, int dimen) {

			if ("dp".equals(flag)) {
				// Adding 0.5 before the int cast rounds to the nearest pixel. For example, with
				// density 1.5, DIMEN_5 gives 5*1.5+0.5 = 8.0, so 8 px, and DIMEN_3 gives 3*1.5+0.5
				// = 5.0, so 5 px.
				this.dimen = (int) (dimen * BalancePaymentSDK.density + 0.5f);
			} else if ("sp".equals(flag)) {
				// sp sizes use scaledDensity in the same way. For example, DIMEN_FONT_7 with
				// scaledDensity 2 gives 7*2+0.5 = 14.5, which truncates to 14 px.
				this.dimen = (int) (dimen * BalancePaymentSDK.scaledDensity + 0.5f);
			}

		}
	}

	/**
	 * <p>
	 * Colors constants
	 * </p>
	 */
	public enum UICOLOR {
		/**
		 * Each value is a hex string that Color.parseColor accepts. TRANSPARENT has eight digits,
		 * with the leading pair as alpha 00.
		 */
		BLUE("#00a3ee"), BLACK("#000000"), WHITE("#ffffff"), LIGHTGRAY(
				"#d2d2d2"), RED("#ff0000"), RED_1("#b62619"), TRANSPARENT(
				"#00ffffff"), WHITEGRAY("#f7f7f7"), DEEP_BLUE_GRAY("#3e454d"), MID_BLUE_GRAY(
				"#959595"), LIGHT_GREEN("#36d47f"), LIGHTGRAY_2("#cccccc");

		public String color;

		private UICOLOR(String color) {
			this.color = color;
		}

		/**
		 * Returning the hex string lets callers pass toString() straight to Color.parseColor.
		 */
		@Override
		public String toString() {
			return this.color;
		}
	}

	/**
	 * Returns the widest measured width among the strings, all measured at the DIMEN_FONT_7 pixel
	 * size. An empty array returns 0.
	 */
	public float calculateFontMaxWidth(String[] strs) {
		float maxWidth = 0;
		for (String str : strs) {
			maxWidth = Math.max(maxWidth, Utils
					.measureTextWidth(str, UIDIMEN.DIMEN_FONT_7.dimen));
		}
		return maxWidth;
	}
}
