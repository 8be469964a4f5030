/*
 * Shows four percentages that together make 100. onCreate reads the volume and averageFrequency
 * extras and adds them. getLastTwoDigitsBeforeDecimal keeps the last two integer digits of that
 * sum as the first share. getArrayWithSum100 then splits the rest randomly among the other three,
 * and each value is shown with a percent sign.
 */
package com.britedex.babyku;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class mianresultactivity extends kuappbaseactivity {
    private TextView yaowanshuatext, hungrytext, comfortText, bushufutext;
    private ImageButton fanhuibut;
    private TextView yinliang,pinlv;
    private static final String TAG = "log MainActivity";


    /**
     * Example with x = 40: the remaining sum is 60, and draws of 25, 10 and 5 leave 20, which is
     * added to the last slot, giving 40, 25, 10, 25. The first of the three random slots tends to
     * take the largest share, and any slot can be 0.
     */
    public static int[] getArrayWithSum100(int x) {
        if (x < 0 || x > 100) {
            throw new IllegalArgumentException("输入的数字必须在0到100之间");
        }

        int[] result = new int[4];
        result[0] = x;
        int remainingSum = 100 - x;

        // Generate the other three elements such that their sum is remainingSum
        for (int i = 1; i < 4; i++) {
            // Each element is at most the remaining sum, so the remaining sum never goes negative
            result[i] = (int) (Math.random() * (remainingSum + 1));
            remainingSum -= result[i];
        }

        // Make sure the last element is adjusted to meet the sum requirement
        result[3] += remainingSum;

        return result;
    }

    private void mainresucreate() {
        fanhuibut = findViewById(R.id.fanhui_res_but);
        fanhuibut.setOnClickListener(this);
        framebanner = findViewById(R.id.frame_banner);
        yaowanshuatext = findViewById(R.id.yaowanshua_text);
        hungrytext = findViewById(R.id.hungry_text);
        comfortText = findViewById(R.id.comfort_text);
        bushufutext = findViewById(R.id.bushufu_text);

        yinliang = findViewById(R.id.volume_res);
        pinlv=findViewById(R.id.pinlv_res);


    }

    /**
     * Works on the decimal text: 123.45 gives "123" and then 23, while 7.5 gives 7. Values from
     * 1.0E7 up print in exponent form, so 12345678.0 yields only its leading digit 1. A negative
     * sum such as -5.0 yields -5, which getArrayWithSum100 then rejects.
     */
    public int getLastTwoDigitsBeforeDecimal(double number) {
        String strNumber = Double.toString(number); // 将数值转换为字符串
        int decimalPointIndex = strNumber.indexOf('.'); // 找到小数点的位置

        // Double.toString puts a '.' in every finite value, so this branch is reached only for NaN
        // or infinities.
        if (decimalPointIndex == -1) {
            // 如果没有小数点，直接取最后两位
            strNumber = strNumber.length() > 2 ? strNumber.substring(strNumber.length() - 2) : strNumber;
        } else {
            // 截取小数点前的部分
            String integerPart = strNumber.substring(0, decimalPointIndex);

            // 如果小数点前的部分少于两位，直接使用整个整数部分
            if (integerPart.length() < 2) {
                strNumber = integerPart;
            } else {
                // 取最后两位
                strNumber = integerPart.substring(integerPart.length() - 2);
            }
        }

        return Integer.parseInt(strNumber); // 将字符串转换为整数
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fanhui_res_but) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mianresultact);
        mainresucreate();
          // Missing extras default to 0.0, which leads to a first share of 0%.
          double volumemean = getIntent().getDoubleExtra("volume", 0.0);
        double pinlvmean = getIntent().getDoubleExtra("averageFrequency", 0.0);

        int[] resultArray = getArrayWithSum100(getLastTwoDigitsBeforeDecimal(volumemean+pinlvmean));
        yaowanshuatext.setText(String.valueOf(resultArray[0]) + "%");
        hungrytext.setText(String.valueOf(resultArray[1]) + "%");
        comfortText.setText(String.valueOf(resultArray[2]) + "%");
        bushufutext.setText(String.valueOf(resultArray[3]) + "%");


    }

}
