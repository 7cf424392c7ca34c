/*
 * Declares the Retrofit endpoints for rule and auth lookups, work-order counts, wallet income
 * trends, the wmc post, comment, like, ranking and reward calls, and sales-cloud QR and
 * service-order calls. Retrofit generates the implementation at runtime. Each method's annotation
 * gives the verb and a relative path made by joining a prefix constant with an endpoint. @Path,
 * @Query, @QueryMap and @Body arguments fill in the URL or request body. Observable methods send
 * nothing until subscribed, and because they wrap Response they hand back non-2xx replies as
 * values rather than errors. Call methods send only on execute or enqueue, and each Call can run
 * once.
 */
package com.fenleno.jicaolibrary.network.interfaces;

import com.fenleno.jicaolibrary.entity.PayOrder;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.entity.CommentRquest;
import com.fenleno.jicaolibrary.network.entity.Likenum;
import com.fenleno.jicaolibrary.network.entity.OtherServerRequest;
import com.fenleno.jicaolibrary.network.entity.PostRquest;
import com.fenleno.jicaolibrary.network.entity.TipRequest;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface EngineerApiService {
    /**
     * Interface fields are implicitly public static final, and being compile-time constants lets
     * them appear inside annotation values. The trailing slash lets plain concatenation form paths
     * such as joins-wmc/v1/app_posting.
     */
    String wmc = "joins-wmc/v1/";
    /**
     * Used by verifyQr, insertServeOrder, updateServeOrder, preFilterList and shopChoose. The
     * insert and update calls send the same OtherServerRequest body type, as POST and PUT
     * respectively.
     */
    String salesCloud = "joins-sales-cloud/v1/";
    /**
     * Prefix for getInServiceNum and findEngineerServiceInformation, which both take no arguments
     * and return an Observable.
     */
    String work = "joins-work/v1/";
    /**
     * Only getInComeTrend uses this prefix; it returns a Call whose query comes entirely from the
     * supplied map.
     */
    String wallet = "joins-wallet/v1/";
    /**
     * getServicePoint spells out this same prefix as a literal string, so changing this constant
     * moves getDesignation, getNumberObtainRule and getAuthentication but not that call.
     */
    String ruleAuth = "joins-rule-auth/v1/";

    /**
     * 获取数字名称
     */
    @GET(ruleAuth + "designation/rest")
    Observable<Response<Result<String>>> getDesignation();

    /**
     * 获取数字规则
     */
    @GET(ruleAuth + "numberObtainRule/rest")
    Observable<Response<Result<String>>> getNumberObtainRule();

    /**
     * 用户权限
     */
    @GET("joins-rule-auth/v1/userRule/rest/user_auth")
    Observable<Response<Result<String>>> getServicePoint();

    /**
     * 返回在职工程师数量
     */
    @GET(work+"workOrder/getInServiceNum")
    Observable<Response<Result<String>>> getInServiceNum();
    /**
     * 收入趋势
     */
    @GET(wallet + "app_detail/trend")
    Call<Result<String>> getInComeTrend(@QueryMap Map<String, Object> params);

    /**
     * 查询对应的认证记录
     */
    @GET(ruleAuth + "userRule/rest/authentication")
    Observable<Response<Result<String>>> getAuthentication();

    /**
     * 查询工程师服务信息
     */
    @GET(work + "personalHomePage/findEngineerServiceInformation")
    Observable<Response<Result<String>>> findEngineerServiceInformation();

    /**
     * get展示wmc所有帖子列表
     *
     * @param param
     */
    @GET(wmc + "app_posting")
    Observable<Response<Result<String>>> getposting(@QueryMap HashMap<String, Object> param);

    /**
     * 根据点赞，浏览量，评论量，看所有帖子展示
     *
     * @param param
     */
    @GET(wmc + "app_posting")
    Observable<Response<Result<String>>> getposbytype(@QueryMap HashMap<String, Object> param);

    /**
     * 根据帖子id展示帖子
     *
     * @param post_id
     */
    @GET(wmc + "app_posting/{post_id}")
    Observable<Response<Result<String>>> getpostingByid(@Path("post_id") long post_id);

    /**
     * 根据帖子id展示帖子信息
     *
     * @param post_id
     */
    @GET(wmc + "app_posting/{post_id}")
    Call<Result<String>> postingByid(@Path("post_id") long post_id);

    /**
     * 查看帖子榜单
     */
    @GET(wmc + "app_statistics/wmc_sort")
    Observable<Response<Result<String>>> looksort(@QueryMap HashMap<String, Object> param);

    /**
     * 帖子发布
     *
     * @param postRquest
     * @return Result<Boolean> result
     */
    @POST(wmc + "app_posting")
    Call<Result<Boolean>> posting(@Body PostRquest postRquest);

    /**
     * 查看工程师数据
     */
    @GET(wmc + "app_statistics/{type}/{option}")
    Observable<Response<Result<String>>> lookapp_statistics(@Path("type") String type, @Path("option") String option,
                                                            @QueryMap HashMap<String, Object> param);

    /**
     * 帖子点赞
     *
     * @param likeNum
     * @return Result<String>  result
     */
    @POST(wmc + "app_like")
    Call<Result<String>> app_like(@Body Likenum likeNum);

    /**
     * 查看帖子下评论
     *
     * @param post_id
     * @param type
     * @param param
     */
    @GET(wmc + "app_comment/{id}/{option}")
    Call<Result<String>> lookcomment(@Path("id") long post_id, @Path("option") String type,
                                     @QueryMap HashMap<String, Object> param);

    /**
     * 删除评论
     *
     * @param id
     */
    @DELETE(wmc + "app_comment/{ids}")
    Call<Result<String>> deleteComment(@Path("ids") int id);

    /**
     * 评论帖子
     *
     * @param commentRquest
     * @return Result<String>  result
     */
    @POST(wmc + "app_comment")
    Call<Result<String>> app_comment(@Body CommentRquest commentRquest);

    /**
     * 删除帖子
     *
     * @param ids
     */
    @DELETE(wmc + "app_posting/{id}")
    Call<Result<Boolean>> deletePost(@Path("id") int ids);

    /**
     * 统计数据
     */
    @GET(wmc + "app_statistics")
    Call<Result<String>> app_statistics();

    /**
     * 查看排名
     * @param p
     */
    @GET(wmc + "app_statistics/getMyPosition")
    Call<Result<Integer>> lookRanking(@QueryMap HashMap<String, Object> p);

    /**
     * 微信订单支付
     *
     * @param orderNum
     * @return PayOrder
     */
    @GET(wmc + "app_posting/wx_pay")
    Call<Result<PayOrder>> payOrder(@Query("orderNum") String orderNum);

    /**
     * 到店消费扫码
     * @param shopQRCode
     */
    @GET(salesCloud + "app_preFilter/verifyQr/{qrId}")
    Call<Result> verifyQr(@Path("qrId") String shopQRCode);

    /**
     * 手机维修扫码
     *
     * @param insertOtherServer
     */
    @POST(salesCloud + "app_preFilter/insertServeOrder")
    Call<Result<String>> insertServeOrder(@Body OtherServerRequest insertOtherServer);

    /**
     * 手机维修扫码
     *
     * @param insertOtherServer
     * @return Result<String>
     */
    @PUT(salesCloud + "app_preFilter/updateServeOrder")
    Call<Result<String>> updateServeOrder(@Body OtherServerRequest insertOtherServer);

    /**
     * 预筛选列表
     */
    @GET(salesCloud + "app_preFilter/list")
    Observable<Response<Result<String>>> preFilterList(@QueryMap Map<String, Object> params);

    /**
     * 工程师选择
     *
     * @param params
     */
    @GET(salesCloud + "shop/engineerList")
    Observable<Response<Result<String>>> shopChoose(@QueryMap Map<String, Object> params);

    /**
     * 获取打赏订单列表
     *
     * @param postId
     */
    @GET(wmc + "app_posting/reward_list/{id}")
    Observable<Response<Result<String>>> getTipDetailList(@Path("id") long postId);

    /**
     * 创建打赏订单
     *
     * @param tipRequest
     */
    @POST(wmc + "app_posting/reward_order")
    Observable<Response<Result<String>>> postTip(@Body TipRequest tipRequest);
}
