/*
 * Shows one subject's subscription title and price and adds it to a cart kept in a local SQLite
 * database named "student_list". The subject, student id and flag come from the intent, and
 * onCreate makes sure the cart table exists. The add-to-cart button either inserts a row or
 * refreshes the existing row for the same subject and student. It then opens AddToCartActivity
 * with the student id and flag and closes this screen.
 */
package com.raldavia.ParentApp.Activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.DetailListData;
import com.raldavia.ParentApp.R;

public class SubscriptionActivity extends AppCompatActivity {
    private DetailListData subject;
    private TextView subjectTv, priceTv;
    /**
     * studentId is stored as the cart row's uid; flag is passed on to the cart screen unchanged.
     */
    private int studentId, flag;
    ImageView ivback;
    SQLiteDatabase db;
    String db_name = "student_list";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        if (getIntent().getExtras() != null) {
            subject = (DetailListData) getIntent().getSerializableExtra("videopdf");
            studentId = getIntent().getIntExtra("studentid", 0);
            flag=getIntent().getIntExtra("flag",0);
        }

        subjectTv = findViewById(R.id.subjectTv);
        priceTv = findViewById(R.id.priceTv);
        ivback=findViewById(R.id.ivback);
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Util.setActName(this,"SubscriptionActivity");
        createTable();

        if (subject != null) {
            subjectTv.setText(subject.getTitle()+" Subscription");
            priceTv.setText("\u20B9" + " " +subject.getPrice());
        }
    }

    /**
     * If no subject was passed in, the first call on it throws, the catch swallows the exception
     * and the cart screen does not open.
     */
    public void addToCartClick(View view) {
        //adding to cart
        try {
            //first check if item exits or not
            int item_to_exist = subjectExistInCart(subject.getLmsUploadDetailID(),studentId);
            // subjectExistInCart returns 1 for a matching row and 0 otherwise, including when the
            // query fails, so a failed lookup leads to an insert.
            if (item_to_exist != 1) { //if item not exist then put item
                insertCartItem(subject);
            } else {  //if item  exist then update item
                updateCart(subject.getLmsUploadDetailID(),studentId);
                Common.normalToast(SubscriptionActivity.this, "Item Already Exist");
            }
            // The cart screen opens after either branch, and this screen finishes.
            Intent i = new Intent(SubscriptionActivity.this, AddToCartActivity.class);
            i.putExtra("studentid",studentId);
            i.putExtra("flag",flag);
            startActivity(i);
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //create SQLite cart Table if not exist
    private void createTable() {
        db = openOrCreateDatabase(db_name, MODE_PRIVATE, null);
        // sub_id together with uid identifies one subject for one student, which the lookup and
        // the update rely on, though the schema itself does not make that pair unique.
        db.execSQL("create table if not exists cart (id INTEGER PRIMARY KEY AUTOINCREMENT, sub_id INTEGER, name VARCHAR, price INTEGER, sub_day INTEGER, uid INTEGER)");
    }

    /**
     * EXISTS yields one row holding 1 or 0; res stays 0 if the query throws.
     */
    public int subjectExistInCart(int sub_id ,int uid) {  //check if item already exist or not
        int res = 0;
        try {
            String query = "SELECT EXISTS(SELECT * FROM 'cart' WHERE sub_id = '" + sub_id + " ' AND uid = '"+ uid +"') AS exist";
            Cursor c = db.rawQuery(query, null);
            if (c != null)
                while (c.moveToNext())
                    res = c.getInt(0);  //get int value to res

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    public void updateCart(int sub_id, int uid) {  //update cart if item already exist
        try {
            String query = "UPDATE'cart' SET name = ?, price = ?, sub_day = ? WHERE sub_id = ? AND uid = ?";

            // Arguments bind to the placeholders in order: title, price and period for SET, then
            // sub_id and uid for WHERE.
            Cursor c = db.rawQuery(query, new String[]{String.valueOf(subject.getTitle()), String.valueOf(subject.getPrice()),
                    String.valueOf(subject.getSubscriptionPeriod()), String.valueOf(sub_id), String.valueOf(uid)});
            if (c != null) {
                // stepping the cursor runs the update
                while (c.moveToNext()) {}
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The insert runs in a transaction that commits only if setTransactionSuccessful was reached.
     * The finally block ends the transaction and closes db, and addToCartClick finishes the
     * activity right after.
     */
    public void insertCartItem(DetailListData subject) { //insert new item to SQLITE cart
        ContentValues value = new ContentValues();
        try {
            db.beginTransaction();
            value.put("sub_id", subject.getLmsUploadDetailID());
            value.put("name", subject.getTitle());
            value.put("price", subject.getPrice());
            value.put("sub_day", subject.getSubscriptionPeriod());
            value.put("uid", studentId);
            db.insert("cart", "", value);
            db.setTransactionSuccessful();
            Common.successToast(SubscriptionActivity.this,"successfully insterted");
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }

    }
}
