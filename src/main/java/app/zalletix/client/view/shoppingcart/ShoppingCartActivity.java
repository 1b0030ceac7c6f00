/*
 * Hosts the shopping cart screen: the base activity inflates activity_shopping_cart, and initView
 * places a single ShoppingCartFragment in the root container.
 */
package app.zalletix.client.view.shoppingcart;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import app.zalletix.client.R;
import app.zalletix.client.view.RealBaseActivity;

public class ShoppingCartActivity extends RealBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_shopping_cart, 0);
    }

    @Override
    public void initView() {
        super.initView();
        FragmentManager manager = getSupportFragmentManager();
        // After recreation the fragment manager restores the earlier fragment, so adding another
        // would stack a second cart fragment.
        if (manager.findFragmentById(R.id.root) != null) return;
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.root, new ShoppingCartFragment());
        transaction.commit();
    }
}
