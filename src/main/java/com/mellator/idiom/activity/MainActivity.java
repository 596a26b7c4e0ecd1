package com.mellator.idiom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.idiom.game.core.AppSettings;
import app.idiom.ui.GameBaseActivity;
import app.util.GameUtils;

import com.glwl.idiom.vivo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Round list of one game, opened by the home screen's start buttons with the extra "type"
 * (0 XiaoChu, 1 JieLong, 2 TianKong). It lists the rounds reached so far plus the next one, and a
 * tapped round opens the game with the extra "round" (0-based).
 */
public class MainActivity extends GameBaseActivity {
    public static final String[] TITLES = {"成语消除", "成语接龙", "成语填空"};
    public static final String[] DATA_FILES = {"xiaochu.data", "jielong.data", "tiankong.data"};
    public static final String[] ROUND_KEYS = {"XIAOCHU_ROUND", "JIELONG_ROUND", "TIANKONG_ROUND"};
    public static final Class<?>[] GAMES = {XiaoChuActivity.class, JieLongActivity.class, TianKongActivity.class};

    public int type;
    public GridView roundGrid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppSettings.getInstance(this);
        type = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.title_tv)).setText(TITLES[type]);
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        roundGrid = findViewById(R.id.round_grid);
        roundGrid.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(MainActivity.this, GAMES[type]);
            intent.putExtra("round", position);
            startActivity(intent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        GameUtils.playMusic(this);
        // Rebuilt on every resume, so rounds cleared in the game show on return. The saved round
        // is the next one to play; the data file's round count caps it.
        int last = Math.min(AppSettings.preferences.getInt(ROUND_KEYS[type], 0), countRounds() - 1);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i <= last; i++) {
            labels.add("第" + (i + 1) + "关");
        }
        roundGrid.setAdapter(new ArrayAdapter<>(this, R.layout.item_round, labels));
    }

    /**
     * Each game's data file is a JSON array with one entry per round.
     */
    public int countRounds() {
        String path = Environment.getExternalStorageDirectory().getPath() + "/Idiom/data/" + DATA_FILES[type];
        try {
            return new JSONArray(GameUtils.readFile(new File(path))).length();
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
