/*
 * Builds the home screen's list at run time by appending one button per entry to the entries
 * layout. Song recognition comes first, then one button per quiz title, then about. Each quiz
 * button starts DatiActivity with its type number.
 */
package com.tellevio.tqsyq.activty;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tellevio.tqsyq.base.BaseActivity;

import huanle.tgsq.shuashua.R;

/**
 * Home: opens song recognition, the ten quiz categories and about.
 */
public class LauncherActivity extends BaseActivity {

    // DatiActivity's titles of the quiz types 1 to 10.
    private static final String[] QUIZ_TITLES = {"体鸣乐器", "弦鸣乐器", "膜鸣乐器", "气鸣乐器", "轻音乐",
            "说唱", "国风", "流行", "摇滚", "电子"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initView() {
        LinearLayout entries = findViewById(R.id.entries);
        addEntry(entries, "听歌识曲", v -> startActivity(new Intent(this, TgsqActivity.class)));
        // The type is the index plus one: the first title opens type 1 and the tenth opens type
        // 10. The order of QUIZ_TITLES must therefore follow DatiActivity's types.
        for (int i = 0; i < QUIZ_TITLES.length; i++) {
            // A new effectively final copy on each pass, which the lambda can capture where it
            // could not capture i.
            int type = i + 1;
            addEntry(entries, QUIZ_TITLES[i], v -> DatiActivity.startActivity(this, type));
        }
        addEntry(entries, "关于我们", v -> startActivity(new Intent(this, AboutActivity.class)));
    }

    /**
     * Each button goes after the last child of entries, so buttons keep the order of the calls.
     */
    private void addEntry(LinearLayout entries, String title, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(title);
        button.setOnClickListener(listener);
        entries.addView(button);
    }
}
