/*
 * Callback for a payment's result: success carrying T, failure, or cancellation.
 */
package app.zalletix.client.view.customer;

public  interface IPayResult<T> {



           void paySuccess(T payMode); //支付成功


           void payFailure(); //支付失败


           void payCancel(); //取消支付

}
