/*
 * Sends purchase, sale, return, payment and finance-listing requests through OrderService and
 * reports the results to an HttpCallBack. Query calls compose DefaultTransformer and subscribe
 * with getSubscribe. State-changing calls such as delete, receive, cancel and receipt compose
 * SchedulerTransformer and subscribe with getVoid, which unwraps the body data from a full
 * Response. Creation calls enqueue a Retrofit Call and check for body code 200 themselves.
 * cancelPurchase alone hands its Call back to the caller without starting it.
 */
package com.fenleno.manager.manager;

import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.SchedulerTransformer;
import com.fenleno.manager.callback.HttpCallBack;
import com.fenleno.manager.entity.FinanceType;
import com.fenleno.manager.entity.Pay;
import com.fenleno.manager.entity.PurchaseCallbackRequest;
import com.fenleno.manager.entity.PurchaseRequest;
import com.fenleno.manager.entity.SellCallbackRequest;
import com.fenleno.manager.service.OrderService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderManager extends BaseManager {

    private static OrderManager instance;

    private OrderManager() {
    }

    /**
     * Creates the instance lazily on first use; every later call returns the same object, and
     * BaseManager supplies its subscribe adapters.
     */
    public static OrderManager getInstance() {
        if (instance == null)
            instance = new OrderManager();
        return instance;
    }

    /**
     * Pages the return list for one shop. page and pageSize are passed to the service unchanged,
     * so whether numbering starts at 0 or 1 is decided by the server.
     */
    public void exitList(String shopId, int page, int pageSize, HttpCallBack callBack) {
        ApiClient.getInstance(OrderService.class).exitList(shopId, page, pageSize).compose(new DefaultTransformer<>())
                .subscribe(getSubscribe(callBack));
    }

    public void getCollectData(String shopId, HttpCallBack callBack) {
        ApiClient.getInstance(OrderService.class).getCollectData(shopId).compose(new DefaultTransformer<>())
                .subscribe(getSubscribe(callBack));
    }

    public void orderCallbackDetail(String id, HttpCallBack callBack) {
        ApiClient.getInstance(OrderService.class).orderCallbackDetail(id).compose(new DefaultTransformer<>())
                .subscribe(getSubscribe(callBack));
    }

    /**
     * Fetches payment information for one id. The result reaches the callback through getSubscribe
     * as whatever object the transformed stream emits.
     */
    public void getPayData(String id, HttpCallBack callBack) {
        ApiClient.getInstance(OrderService.class).getPayData(id).compose(new DefaultTransformer<>())
                .subscribe(getSubscribe(callBack));
    }

    /**
     * Only the id and the pay type of the Pay object are sent. pay and arPay differ only in the
     * service endpoint they call.
     */
    public void pay(Pay pay, HttpCallBack callBack) {
        ApiClient.getInstance(OrderService.class).pay(pay.getId(), pay.getPayType()).compose(new DefaultTransformer<>())
                .subscribe(getSubscribe(callBack));
    }

    public void arPay(Pay pay, HttpCallBack callBack) {
        ApiClient.getInstance(OrderService.class).arPay(pay.getId(), pay.getPayType()).compose(new DefaultTransformer<>())
                .subscribe(getSubscribe(callBack));
    }

    /**
     * Static and not started: it returns the Call without enqueueing it. No request is made until
     * the caller executes or enqueues it, and the caller must read the Result itself because no
     * HttpCallBack is involved.
     */
    public static Call<Result<String>> cancelPurchase(String id) {
        return ApiClient.getInstance(OrderService.class).cancelPurchase(id);
    }

    /**
     * Uses SchedulerTransformer with getVoid rather than DefaultTransformer, so success is given
     * body().getData() of the emitted Response instead of the emitted object itself.
     */
    public void deletePurchase(String purchaseId, HttpCallBack callBack) {
        ApiClient.getInstance(OrderService.class).deletePurchase(purchaseId).compose(new SchedulerTransformer<>())
                .subscribe(getVoid(callBack));
    }

    public void receive(String purchaseId, HttpCallBack callBack) {
        ApiClient.getInstance(OrderService.class).receive(purchaseId).compose(new SchedulerTransformer<>())
                .subscribe(getVoid(callBack));
    }

    public void cancelSell(String sellId, HttpCallBack callBack) {
        ApiClient.getInstance(OrderService.class).cancelSell(sellId).compose(new SchedulerTransformer<>())
                .subscribe(getVoid(callBack));
    }

    /**
     * Success needs both an HTTP 2xx status and a body code of 200, and then the body's data is
     * passed on. A 2xx with another code forwards the server message unchanged, without the prefix
     * that addStock adds. A non-2xx status forwards the HTTP status message, and transport
     * failures forward the exception message. Nothing is called when callBack is null.
     */
    public void addPurchase(PurchaseRequest purchaseRequest, HttpCallBack callBack) {
        ApiClient.getInstance(OrderService.class).addPurchase(purchaseRequest)
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        if (response.isSuccessful()) {
                            if (callBack != null) {
                                if (response.body().getCode() == 200) {
                                    // The data is passed on even when it is null, so a code of 200
                                    // with no data still counts as success.
                                    callBack.success(response.body().getData());
                                } else {
                                    callBack.error(response.body().getMessage());
                                }
                            }
                        } else {
                            if (callBack != null) {
                                // response.message() is the HTTP status message, not a message
                                // from the body. The body of a non-2xx response is not read into a
                                // Result here.
                                callBack.error(response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        if (callBack != null) {
                            callBack.error(t.getMessage());
                        }
                    }
                });
    }

    /**
     * Checks the response the same way as addPurchase. The difference is that a 2xx response whose
     * body code is not 200 reports an empty string rather than the server message.
     */
    public void updatePurchase(PurchaseRequest purchaseRequest, HttpCallBack callBack) {
        ApiClient.getInstance(OrderService.class).updatePurchase(purchaseRequest)
                .enqueue(new Callback<Result<String>>() {
                    @Override
                    public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                        if (response.isSuccessful()) {
                            if (callBack != null) {
                                if (response.body().getCode() == 200) {
                                    callBack.success(response.body().getData());
                                } else {
                                    callBack.error("");
                                }
                            }
                        } else {
                            if (callBack != null) {
                                callBack.error(response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Result<String>> call, Throwable t) {
                        if (callBack != null) {
                            callBack.error(t.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取销售列表
     *
     * @param name
     * @param pageNum
     * @param pagesize
     * @param queryStatus
     * @param callBack
     */
    public void getSellOrderList(String name, int pageNum, int pagesize, String queryStatus, HttpCallBack callBack) {
        ApiClient.getInstance(OrderService.class).list(name, pageNum, pagesize, queryStatus)
                .compose(new DefaultTransformer<>())
                .subscribe(getSubscribe(callBack));
    }

    public void callbackPurchaseList(String shopId, int pageNum, int pagesize, String status, HttpCallBack callBack) {
        ApiClient.getInstance(OrderService.class).callbackPurchaseList(shopId, pageNum, pagesize)
                .compose(new DefaultTransformer<>())
                .subscribe(getSubscribe(callBack));
    }

    /**
     * Chooses the endpoint by type. Only FinanceType.RECEIVABLES calls collectList; every other
     * value, including null, goes to dueList with the same paging, date-range and query arguments.
     */
    public void collectList(FinanceType type, String shopId, int pageNum, int pagesize, String startTime, String endTime, String query, HttpCallBack callBack) {
        if (type == FinanceType.RECEIVABLES) {
            ApiClient.getInstance(OrderService.class).collectList(shopId, pageNum, pagesize, startTime, endTime, query)
                    .compose(new DefaultTransformer<>())
                    .subscribe(getSubscribe(callBack));
        } else {
            ApiClient.getInstance(OrderService.class).dueList(shopId, pageNum, pagesize, startTime, endTime, query)
                    .compose(new DefaultTransformer<>())
                    .subscribe(getSubscribe(callBack));
        }
    }

    /**
     * Always asks for records in the "FINISH" status, so this method cannot list records in any
     * other state.
     */
    public void callbackPurchaseLists(String supplyShopId, int pageNum, int pagesize, HttpCallBack callBack) {
        ApiClient.getInstance(OrderService.class)
                .callbackPurchaseLists(supplyShopId, pageNum, pagesize, "FINISH")
                .compose(new DefaultTransformer<>()).subscribe(getSubscribe(callBack));
    }

    /**
     * pageIndex and pageSize page the result. startTime and endTime are sent as strings without
     * any parsing or checking here.
     */
    public void buyList(String sellShopId, int pageIndex, int pageSize, String startTime, String endTime, HttpCallBack callBack) {
        ApiClient.getInstance(OrderService.class)
                .buyList(sellShopId, pageIndex, pageSize, startTime, endTime)
                .compose(new DefaultTransformer<>())
                .subscribe(getSubscribe(callBack));
    }


    public void findAgentId(HttpCallBack callBack) {
        ApiClient.getInstance(OrderService.class).findAgentId().compose(new DefaultTransformer<>())
                .subscribe(getSubscribe(callBack));
    }

    public void findClearingType(HttpCallBack callBack) {
        ApiClient.getInstance(OrderService.class).findClearingType().compose(new DefaultTransformer<>())
                .subscribe(getSubscribe(callBack));
    }

    public void getPurchaseDetail(String id, HttpCallBack callBack) {
        ApiClient.getInstance(OrderService.class).getPurchaseDetail(id).compose(new DefaultTransformer<>())
                .subscribe(getSubscribe(callBack));
    }

    public void getOrderDetail(String id, HttpCallBack callBack) {

        ApiClient.getInstance(OrderService.class)
                .getOrderDetail(id).compose(new DefaultTransformer<>())
                .subscribe(getSubscribe(callBack));

    }

    /**
     * Dispatches on the runtime type of object. A PurchaseCallbackRequest or a SellCallbackRequest
     * is submitted through addExitPurchase, each with the same response handling as addStock: a
     * 2xx with body code 200 yields the data, and any other code gives the server message after a
     * fixed prefix. Any other object, including null, matches neither branch, so no request is
     * sent and the callback is never invoked.
     */
    public void addCallback(Object object, HttpCallBack callBack) {
        if (object instanceof PurchaseCallbackRequest) {
            PurchaseCallbackRequest purchaseCallbackRequest = (PurchaseCallbackRequest) object;
            ApiClient.getInstance(OrderService.class).addExitPurchase(purchaseCallbackRequest)
                    .enqueue(new Callback<Result>() {
                        @Override
                        public void onResponse(Call<Result> call, Response<Result> response) {
                            if (response.isSuccessful()) {
                                if (callBack != null) {
                                    if (response.body().getCode() == 200) {
                                        callBack.success(response.body().getData());
                                    } else {
                                        callBack.error("提交失败:" + response.body().getMessage());
                                    }
                                }
                            } else {
                                if (callBack != null) {
                                    callBack.error(response.message());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<Result> call, Throwable t) {
                            // onFailure covers errors where no HTTP response came back, such as
                            // connection failures. It reports the Throwable's message, which can
                            // be null.
                            if (callBack != null) {
                                callBack.error(t.getMessage());
                            }
                        }
                    });
        } else if (object instanceof SellCallbackRequest) {
            SellCallbackRequest sellCallbackRequest = (SellCallbackRequest) object;
            ApiClient.getInstance(OrderService.class).addExitPurchase(sellCallbackRequest)
                    .enqueue(new Callback<Result>() {
                        @Override
                        public void onResponse(Call<Result> call, Response<Result> response) {
                            if (response.isSuccessful()) {
                                if (callBack != null) {
                                    if (response.body().getCode() == 200) {
                                        callBack.success(response.body().getData());
                                    } else {
                                        callBack.error("提交失败:" + response.body().getMessage());
                                    }
                                }
                            } else {
                                if (callBack != null) {
                                    callBack.error(response.message());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<Result> call, Throwable t) {
                            if (callBack != null) {
                                callBack.error(t.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * Like the other completion-only calls that follow, this reports through getVoid, so success
     * receives body().getData() of the emitted Response.
     */
    public void callbackGoods(String sellOrderExitId, HttpCallBack callBack) {
        ApiClient.getInstance(OrderService.class).callbackGoods(sellOrderExitId)
                .compose(new SchedulerTransformer<>())
                .subscribe(getVoid(callBack));
    }

    public void receipt(String purchaseId, HttpCallBack callBack) {
        ApiClient.getInstance(OrderService.class).receipt(purchaseId)
                .compose(new SchedulerTransformer<>())
                .subscribe(getVoid(callBack));
    }

    /**
     * arReceipt and receipt differ only in the id they pass and the endpoint they call: a sell id
     * here, a purchase id in receipt. Both report through getVoid.
     */
    public void arReceipt(String sellId, HttpCallBack callBack) {
        ApiClient.getInstance(OrderService.class).arReceipt(sellId)
                .compose(new SchedulerTransformer<>())
                .subscribe(getVoid(callBack));
    }

    public void receiptOrder(String orderId, HttpCallBack callBack) {
        ApiClient.getInstance(OrderService.class).receiptOrder(orderId)
                .compose(new SchedulerTransformer<>())
                .subscribe(getVoid(callBack));
    }
}
