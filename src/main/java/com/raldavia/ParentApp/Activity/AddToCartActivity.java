/*
 * Shows the cart for one student, lets the user delete entries, and pays for the whole cart
 * through the payment gateway SDK. On creation it reads the student name, phone and school id from
 * shared preferences, opens the local SQLite database and fetches the gateway key asynchronously.
 * Cart rows and the total always come from the database, so the list and total are re-read after
 * every change. After a successful payment, the raw gateway response is posted as a subscription.
 * The paid items are deleted from the cart only when that call reports status 1, and the result
 * screen is opened either way.
 */
package com.raldavia.ParentApp.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Adapter.CartAdapter;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.ApiKey;
import com.raldavia.ParentApp.Model.ApiKeyData;
import com.raldavia.ParentApp.Model.Cart;
import com.raldavia.ParentApp.Model.DetailListData;
import com.raldavia.ParentApp.Model.Subscription;
import com.raldavia.ParentApp.R;
import com.raldavia.ParentApp.SampleAppConstants;
import com.raldavia.ParentApp.Service.ApiClient;
import com.raldavia.ParentApp.Service.ApiInterface;
import com.test.pg.secure.pgsdkv4.PGConstants;
import com.test.pg.secure.pgsdkv4.PaymentGatewayPaymentInitializer;
import com.test.pg.secure.pgsdkv4.PaymentParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddToCartActivity extends AppCompatActivity {

    /**
     * The rows currently shown, rebuilt by each rvCartBind call and used after payment to collect
     * the paid sub ids.
     */
    private List<Cart> subjects;
    private RecyclerView rvCart;
    private NestedScrollView dataview;
    private View nodataview;
    ImageView ivback;


    String db_name = "student_list";
    SQLiteDatabase db;
    String studname, mobno;
    String schoolid;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String MYPREF = "myPref";
    private ProgressBar progressBar;

    /**
     * Stays null until the getApiKey response arrives; onlinePayment sends whatever value it holds
     * when Pay is pressed.
     */
    String paymentkey;

    private CartAdapter cartAdapter;
    /**
     * Read from the "studentid" extra with a default of 0; every cart query filters by this value
     * in the uid column.
     */
    private int student_id;
    /**
     * Taken from the "flag" extra and only forwarded unchanged to the result screen.
     */
    private int flagvp;
    /**
     * Kept in step with the database sum by setTotalPrice, and sent as the payment amount.
     */
    private int totalAmount;
    private boolean isCombine;
    DetailListData detailListData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to_cart);
        // initializeUI must run first because rvCartBind needs student_id and the view references
        // it assigns.
        initializeUI();
        rvCartBind();

        Util.setActName(this,"AddToCartActivity");

    }

    private void initializeUI() {
        sharedPreferences = getSharedPreferences(MYPREF, MODE_PRIVATE);
        editor = sharedPreferences.edit();

        studname = sharedPreferences.getString("STUD_NAME","");
        mobno = sharedPreferences.getString("FATHER_NO","");
        schoolid = sharedPreferences.getString("SCHOOL_ID","");
        db = openOrCreateDatabase(db_name, MODE_PRIVATE, null);

        progressBar = findViewById(R.id.progress_bar);

        nodataview = findViewById(R.id.nodataview);
        dataview = findViewById(R.id.dataview);

        rvCart = findViewById(R.id.cartRl);
        ivback = findViewById(R.id.ivback);
        // Student id and flag come from the launching intent, while the name, phone and school id
        // come from preferences.
        student_id = getIntent().getIntExtra("studentid",0);
        flagvp =  getIntent().getIntExtra("flag",0);
        detailListData = (DetailListData) getIntent().getSerializableExtra("videopdf");

        RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(this);
        rvCart.setLayoutManager(layoutManager2);

        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

            // Starts the network request for the gateway key; the cart is bound before the request
            // returns.
            getApiKey(schoolid);


    }

    private void getApiKey(String schoolId) {
        try {
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<ApiKey> call = apiInterface.getApiKey(schoolId);
            call.enqueue(new Callback<ApiKey>() {
                @Override
                public void onResponse(Call<ApiKey> call, Response<ApiKey> response) {
                    ApiKey key = response.body();

                    if (key != null) {

                        // Only status 1 is accepted, and the key is taken from the first entry of
                        // the data list.
                        if (key.getStatus() == 1) {

                            List<ApiKeyData> data = key.getData();

                            paymentkey = data.get(0).getPaymentGatewayApiKey();
                        }
                    }

                }

                @Override
                public void onFailure(Call<ApiKey> call, Throwable t) {
                    Log.e("DevLog", t.toString());
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void rvCartBind() {
        try{
             // Reloads from the database rather than reusing the old list, so the list and the
             // total shown come from the same rows.
             subjects = getCartList(student_id);

            setTotalPrice();

            cartAdapter = new CartAdapter(this, subjects);
            rvCart.setAdapter(cartAdapter);
            checkList();

            // The cart row id is read from subjects before the adapter removes that position. The
            // total and empty-state check then run again because the row is gone from the
            // database.
            cartAdapter.setOnItemClickListener((position, view) -> {
                deleteCartById(subjects.get(position).getId());

                cartAdapter.remove(position);
                cartAdapter.notifyDataSetChanged();

                setTotalPrice();
                checkList();
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sums the student's rows in the database and shows the rupees symbol string followed by the
     * number. For example, rows priced 500 and 250 show the symbol then 750, and totalAmount
     * becomes 750.
     */
    public void setTotalPrice() {
        try{
            totalAmount = getTotalPrice(student_id);
            TextView totalPriceTv = findViewById(R.id.totalPriceTv);
            totalPriceTv.setText(getString(R.string.rupees_symbol) + totalAmount);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Toggles between the list container and the empty placeholder using the adapter's current
     * item count.
     */
    public void checkList() {
        if (cartAdapter.getItemCount() == 0) {
            dataview.setVisibility(View.GONE);
            nodataview.setVisibility(View.VISIBLE);
        } else {
            nodataview.setVisibility(View.GONE);
            dataview.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Columns are read by position: 0 is id, 1 is sub id, 2 is name, 3 is price and 4 is sub day.
     * Changing the cart table's column order would shift these fields. Rows come newest first by
     * id, and any exception returns whatever was collected so far.
     */
    public ArrayList<Cart> getCartList(int student_id) {

        ArrayList<Cart> modelList = new ArrayList<>();
        // deleteCartItems closes db after a paid cart is cleared, before the list is read again.
        db = openOrCreateDatabase(db_name, MODE_PRIVATE, null);

        try {
            Cart cart;

            String selectQuery = "SELECT * FROM 'cart' WHERE uid = '" + student_id + "' ORDER BY id DESC";

            Cursor cursor = db.rawQuery(selectQuery, null);


            if (cursor != null) {

                while (cursor.moveToNext()) {

                    cart = new Cart();

                    cart.setId(cursor.getInt(0));
                    cart.setSubId(cursor.getInt(1));
                    cart.setName(cursor.getString(2));
                    cart.setPrice(cursor.getInt(3));
                    cart.setSubDay(cursor.getInt(4));

                    modelList.add(cart);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return modelList;
    }

    /**
     * Reopens the database because earlier deletes close it. The success toast is shown only if
     * execSQL did not throw.
     */
    public void deleteCartById( int id) {
        db = openOrCreateDatabase(db_name, MODE_PRIVATE, null);

        try {

            String selectQuery = "DELETE FROM 'cart' WHERE id = '"+ id +"' ";

            if (!db.isReadOnly()) {
                setForeignKeyConstraintsEnabled(db);
            }

            db.beginTransaction();
            db.execSQL(selectQuery);
            db.setTransactionSuccessful();

            Common.successToast(this,"successfully Deleted");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // endTransaction commits only when setTransactionSuccessful was reached; otherwise the
            // delete is rolled back. The handle is then closed, so later reads reopen it.
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Foreign key enforcement must be switched on outside a transaction, which is why both delete
     * methods call this before beginTransaction.
     */
    private void setForeignKeyConstraintsEnabled(SQLiteDatabase db) {

        setForeignKeyConstraintsEnabledPostJellyBean(db);

    }

    private void setForeignKeyConstraintsEnabledPreJellyBean(SQLiteDatabase db) {
        db.execSQL("PRAGMA foreign_keys=ON;");
    }

    private void setForeignKeyConstraintsEnabledPostJellyBean(SQLiteDatabase db) {
        db.setForeignKeyConstraintsEnabled(true);
    }

    public int getTotalPrice( int student_id) {
        int total=0;

        total=0;

        db = openOrCreateDatabase(db_name, MODE_PRIVATE, null);

        try {

            // An aggregate query returns a single row, so the loop below assigns total at most
            // once.
            String selectQuery = "SELECT sum(price) FROM 'cart' WHERE uid = '" + student_id + "'";

            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {

                    total = cursor.getInt(0);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return total;
    }

    public void payNowClick(View view){
        try{
            onlinePayment();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Everything the gateway receives is built here from current state: totalAmount, the
     * preference name and phone, and paymentkey.
     */
    private void onlinePayment() {

        ArrayList<String> detailId = cartAdapter.getDetailId();

            // nextInt(900000) yields 0 to 899999, and adding 100000 gives a six-digit order id
            // from 100000 to 999999.
            SampleAppConstants.PG_ORDER_ID = Integer.toString(new Random().nextInt(900000) + 100000);

            PaymentParams pgPaymentParams = new PaymentParams();

            pgPaymentParams.setAPiKey(paymentkey);
            pgPaymentParams.setAmount("" + totalAmount);
        pgPaymentParams.setEmail("abc@test.com");
            pgPaymentParams.setName(studname);
            pgPaymentParams.setPhone(mobno);
            pgPaymentParams.setOrderId(SampleAppConstants.PG_ORDER_ID);
            pgPaymentParams.setCurrency("INR");
            pgPaymentParams.setDescription("test");
            pgPaymentParams.setCity("Ahmedabad");
            pgPaymentParams.setState("Gujarat");
            pgPaymentParams.setAddressLine1("abc");
            pgPaymentParams.setAddressLine2("abc");
            pgPaymentParams.setZipCode("123456");
            pgPaymentParams.setCountry("IND");
            pgPaymentParams.setReturnUrl("https://biz.traknpay.in/v2/paymentrequest");
            pgPaymentParams.setMode("LIVE");//  TEST or LIVE
            // The user-defined fields carry the adapter's detail ids, the student id and the key
            // back inside the gateway response.
            pgPaymentParams.setUdf1(detailId.toString());
            pgPaymentParams.setUdf2(String.valueOf(student_id));
            pgPaymentParams.setUdf3("udf3");
            pgPaymentParams.setUdf4(paymentkey);
            pgPaymentParams.setUdf5("udf5");

            new PaymentGatewayPaymentInitializer(pgPaymentParams, AddToCartActivity.this).initiatePaymentProcess();

    }

    public void gotoHomePage() {
        Intent intent = new Intent(AddToCartActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {
            // Only results for the gateway request code that came back RESULT_OK are handled;
            // cancelled payments fall through silently.
            if (requestCode == PGConstants.REQUEST_CODE && resultCode == RESULT_OK) {

                String paymentResponse = data.getStringExtra(PGConstants.PAYMENT_RESPONSE);

                System.out.println("paymentResponse: " + paymentResponse);

                // The gateway reports a missing response as the text "null", not as a null
                // reference.
                if (paymentResponse.equals("null")) {
                    System.out.println("Transaction Error!");

                    Common.normalToast(this, "Transaction ID: " + "NIL" + "Transaction Status: " + "Transaction Error!");

                } else {

                    JSONObject paymentResponseObj = new JSONObject(paymentResponse);

                    Common.normalToast(this, "Transaction ID:" + paymentResponseObj.getString("transaction_id") +
                            "Transaction Status: " + paymentResponseObj.getString("response_message"));

                    // Only this exact response_message counts as paid; any other text is treated
                    // as a failed payment with result flags 0 and 0.
                    if (paymentResponseObj.getString("response_message").equals("Transaction successful")) {

                        List<String> detailIdList = new ArrayList<>();
                        for (Cart cart : subjects) {
                            detailIdList.add(cart.getSubId()+ "");
                        }

                        // Turns the sub ids into a comma list for the SQL IN clause; for example,
                        // sub ids 3 and 7 give "[3, 7]", then "3, 7". The list is built before
                        // rvCartBind replaces subjects.
                        String subId = detailIdList.toString().replace("[", "").replace("]", "");

                        rvCartBind();

                        addSubscription(subId, paymentResponseObj.toString(), paymentResponseObj.getString("transaction_id"));
                
                    } else {

                        Common.normalToast(this, "Payment Failed:");
                        gotoResultPage(0, paymentResponseObj.getString("transaction_id"), 0);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            Common.normalToast(this,"Something Went Wrong");
        }
    }

    /**
     * flag marks success as 1 or failure as 0. intentFlag is 0 when the payment itself failed and
     * 1 once the subscription step was reached.
     */
    public void gotoResultPage(int flag, String transaction_id, int intentFlag) {
        Intent intent = new Intent(this, com.raldavia.ParentApp.Activity.PaymentResultActivity.class);
        intent.putExtra("intent_flag", flag);
        intent.putExtra("intent_flag1", intentFlag);
        intent.putExtra("intent_transaction_id", transaction_id);
        intent.putExtra("flag",flagvp);

        startActivity(intent);
        finish();
    }

    private void addSubscription(String subId,String paymentResponseObj,String transaction_id) {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The whole gateway response JSON is posted as the request body.
        Call<Subscription> call = apiInterface.addSubscription(paymentResponseObj);
        call.enqueue(new Callback<Subscription>() {
            @Override
            public void onResponse(Call<Subscription> call, Response<Subscription> response) {
                Subscription body = response.body();

                if (body != null) {

                    if (body.getStatus() == 1) {

                        Common.normalToast(AddToCartActivity.this,  body.getMessage());
                        // gotoResultPage calls finish(), but the lines after it still run, so the
                        // paid items are deleted and the list is rebound afterwards.
                        gotoResultPage(1, transaction_id,1);

                        deleteCartItems(subId,student_id);

                        rvCartBind();
                    } else {
                        Common.normalToast(AddToCartActivity.this,  body.getMessage());
                        gotoResultPage(0, transaction_id, 1);
                    }
                } else {
                    Common.normalToast(AddToCartActivity.this, "Something Went Wrong");
                    gotoResultPage(0, transaction_id, 1);
                }

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<Subscription> call, Throwable t) {
                // A network failure only hides the progress bar, leaving the cart untouched and
                // the user on this screen.
                Log.e("DevLog", t.toString());
                progressBar.setVisibility(View.GONE);
            }
        });
    }


    /**
     * postId must be a comma-separated list of sub ids, such as "3, 7". The method uses the db
     * field as the last getCartList or getTotalPrice left it, then closes it.
     */
    public void deleteCartItems( String postId, int student_id) {

        try {

            String selectQuery = "DELETE FROM cart WHERE uid = " + student_id + " AND  sub_id" + " IN(" + postId + ")";

            if (!db.isReadOnly()) {
                setForeignKeyConstraintsEnabled(db);
            }

            db.beginTransaction();
            db.execSQL(selectQuery);
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    @Override
    public void onBackPressed() {
        finish();

    }
}
