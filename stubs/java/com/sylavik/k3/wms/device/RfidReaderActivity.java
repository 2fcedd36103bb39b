/*
 * Stand-in for the handheld's RFID reader, a device that can't be had here: the screen that
 * InputValidator.startRfidScan starts (action RFID_READ, request 10001). It "reads" the tags typed
 * into it, one per line (or separated by ';'), and answers as the reader does: result 10002 with
 * extra "tagString", the tags joined by ';'. Nothing typed: it closes with no result.
 */
package com.sylavik.k3.wms.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RfidReaderActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText tags = new EditText(this);
        tags.setId(android.R.id.edit);
        tags.setHint("RFID");
        Button read = new Button(this);
        read.setId(android.R.id.button1);
        read.setText("RFID");
        read.setOnClickListener(v -> {
            List<String> tagsRead = new ArrayList<>();
            for (String tag : tags.getText().toString().split("[\\s;]+")) {
                if (!tag.isEmpty()) {
                    tagsRead.add(tag);
                }
            }
            if (!tagsRead.isEmpty()) {
                setResult(10002, new Intent().putExtra("tagString", TextUtils.join(";", tagsRead)));
            }
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(tags);
        root.addView(read);
        setContentView(root);
    }
}
