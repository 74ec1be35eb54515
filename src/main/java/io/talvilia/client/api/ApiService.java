/*
 * Declares every HTTP endpoint the client calls, one annotated method per request, and
 * RetrofitClient turns it into a working proxy. Each method maps its arguments into path segments,
 * query parameters, headers or a JSON body. It also names the type that the Gson converter decodes
 * the response into. A Call sends nothing until it is executed or enqueued, while an Observable
 * sends its request when subscribed. Methods typed ResponseBody hand back the raw body without
 * decoding it.
 */
package io.talvilia.client.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

import io.talvilia.client.bean.BeeCloudPay;
import io.talvilia.client.bean.BindCardResponse;
import io.talvilia.client.bean.BuyIntegralRes;
import io.talvilia.client.bean.Company;
import io.talvilia.client.bean.Industry;
import io.talvilia.client.bean.Integral;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.bean.OrganizationResponse;
import io.talvilia.client.bean.Price;
import io.talvilia.client.bean.Province;
import io.talvilia.client.model.AnnouncementsModel;
import io.talvilia.client.model.AppModulesModel;
import io.talvilia.client.model.BaseModel;
import io.talvilia.client.model.ByAccidsModel;
import io.talvilia.client.model.CitiesModel;
import io.talvilia.client.model.CommonResult;
import io.talvilia.client.model.DeviceModel;
import io.talvilia.client.model.EmployeessModel;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.model.InvoiceResult;
import io.talvilia.client.model.LocksModel;
import io.talvilia.client.model.MeetingReservedTime;
import io.talvilia.client.model.MeetingRoomModel;
import io.talvilia.client.model.OpenDoorRecordModel;
import io.talvilia.client.model.OrderModel;
import io.talvilia.client.model.PostModel;
import io.talvilia.client.model.RequestSMSResultModel;
import io.talvilia.client.model.RequisitionsModel;
import io.talvilia.client.model.ReservationModel;
import io.talvilia.client.model.ReservationUsageModel;
import io.talvilia.client.model.ServiceCategoryModel;
import io.talvilia.client.model.ServiceProviderModel;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.model.TaskModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.model.VersionModel;

import java.util.List;
import java.util.Map;

/**
 * No path has a leading slash, so each one resolves under the base URL's api/v1/ segment. A
 * leading slash would drop that segment. Methods return either Call or Observable. RetrofitClient's two
 * instances differ only by the RxJava call adapter factory, so call each method on the instance that matches its
 * return type.
 */
public interface ApiService {

    /**
     * The phone number and SMS code are query parameters of the POST, so they travel in the
     * request URL rather than in a body. A null argument drops that parameter.
     */
    @POST("sessions")
    Call<UserModelInIf> login(@Query("phone_num") String phone_num, @Query("login_sms_code") String login_sms_code);

    @POST("device_tokens")
    Call<ResponseBody> registerDeviceToken(@QueryMap Map<String, String> param);

    @GET("version")
    Call<VersionModel> getVersion(@Query("space_id") String spaceId);

    /**
     * is_gate is appended after the map's entries as the string true or false. If the map also
     * holds an is_gate key, both values are sent.
     */
    @GET("lock_events/checkin_list")
    Call<List<OpenDoorRecordModel>> getCheckinList(@QueryMap Map<String, String> param, @Query("is_gate") boolean isGate);

    /**
     * start_at and end_at are sent exactly as the caller formats them, because this interface
     * applies no date conversion.
     */
    @GET("meeting_rooms/{id}/reserved_time")
    Observable<MeetingReservedTime> getMeetingRoomReservedTime(@Path("id") String roomId, @Query("start_at") String start_at, @Query("end_at") String end_at);

    /**
     * Same path as getFilteredMeetingRooms, but this variant also sends the X-location-id header.
     * Retrofit omits that header when locationId is null.
     */
    @GET("meeting_rooms")
    Observable<List<MeetingRoomModel>> getMeetingRooms(@Header("X-location-id") String locationId, @QueryMap Map<String, String> params);

    /**
     * isPrioritized is a primitive, so is_prioritized is sent on every call as true or false. A
     * null category or cityId leaves that filter out of the URL.
     */
    @GET("service_providers")
    Observable<List<ServiceProviderModel>> getServiceProviders(@Query("service_category_id") String category, @Query("is_prioritized") boolean isPrioritized, @Query("city_id") String cityId);

    /**
     * As with getMeetingRooms, a null locationId sends the request without the X-location-id
     * header.
     */
    @GET("reservations")
    Observable<List<ReservationModel>> getReservations(@QueryMap Map<String, String> params, @Header("X-location-id") String locationId);

    @GET("tasks")
    Call<List<TaskModel>> getTasks();

    @GET("tasks/{id}")
    Call<TaskModel> getTask(@Path("id") String id);

    /**
     * Unlike login, this serialises its map through Gson into a JSON object in the request body.
     */
    @POST("sessions/send_sms_code")
    Call<RequestSMSResultModel> sendSmsCode(@Body Map<String, String> param);

    @GET("meeting_rooms/{id}")
    Observable<MeetingRoomModel> getMeetingRoom(@Header("X-location-id") String locationId, @Path("id") String id);

    /**
     * The reservation fields go into the query string of this POST, and no request body is sent.
     */
    @POST("meeting_rooms/{meeting_room_id}/reservations")
    Observable<ReservationModel> createMeetingRoomReservation(@Path("meeting_room_id") String id, @QueryMap Map<String, String> param);

    @GET("spaces/{id}")
    Call<SpacesModel> getSpace(@Path("id") String id);

    /**
     * With a ResponseBody result nothing is parsed, so callers can judge success only from the
     * HTTP status and must close the body.
     */
    @PUT("reservations/{id}/update_attendees")
    Call<ResponseBody> updateReservationAttendees(@Path("id") String id, @QueryMap Map<String, String> param);

    /**
     * Map<String, Object> lets nested maps, lists and numbers reach the JSON body. Gson serialises
     * each value by its runtime type.
     */
    @POST("tasks")
    Call<TaskModel> createTask(@Body Map<String, Object> params);

    @GET("cities")
    Observable<List<CitiesModel>> getCities();

    /**
     * Only start_at is passed here, so no end time is sent.
     */
    @PUT("reservations/{id}/change_time")
    Observable<ReservationModel> changeReservationTime(@Path("id") String id, @Query("start_at") String startAt);

    @GET("locations/{id}")
    Call<LocationModel> getLocation(@Path("id") String locationId);

    @POST("posts/{post_id}/post_comments")
    Call<PostModel.Comment> createPostComment(@Path("post_id") String post_id, @QueryMap Map<String, String> param);

    @GET("user/reservation_usage")
    Observable<ReservationUsageModel> getReservationUsage();

    @POST("invoices/{id}/send_remind")
    Observable<InvoiceModel> sendInvoiceRemind(@Path("id") String id, @Query("bill_email") String billEmail);

    @GET("meeting_rooms")
    Observable<List<MeetingRoomModel>> getFilteredMeetingRooms(@QueryMap Map<String, String> params);

    @POST("locks/unlock_by_networking")
    Call<ResponseBody> unlockByNetworking(@Query("lock_id") String lockId, @Query("source") String source);

    @PUT("organizations/{id}")
    Call<Company> updateOrganization(@Path("id") String id, @QueryMap Map<String, String> params);

    @GET("devices")
    Observable<List<DeviceModel>> getDevices();

    @GET("reservations/{id}")
    Observable<ReservationModel> getReservation(@Path("id") String reservationId);

    @GET("invoices")
    Observable<InvoiceResult> getInvoices(@QueryMap Map<String, String> params);

    @DELETE("posts/{post_id}/post_comments/{id}")
    Call<PostModel.Comment> deletePostComment(@Path("post_id") String postId, @Path("id") String commentId);

    @PUT("invoices/{id}/pay_by_point")
    Call<InvoiceModel> payInvoiceByPoint(@Path("id") String id, @QueryMap Map<String, String> params);

    @GET("service_categories")
    Observable<List<ServiceCategoryModel>> getServiceCategories();

    @DELETE("reservations/{id}")
    Observable<ReservationModel> deleteReservation(@Path("id") String reservationId);

    @GET("service_requests")
    Observable<List<OrderModel>> getServiceRequests(@QueryMap Map<String, String> params);

    @GET("user/base_info")
    Call<UserModelInIf> getBaseInfo();

    @DELETE("organizations/{organization_id}/employees/{id}")
    Call<ResponseBody> deleteEmployee(@Path("organization_id") String organizationId, @Path("id") String employeeId);

    @PUT("invoices/{id}/pay_by_credit")
    Call<InvoiceModel> payInvoiceByCredit(@Path("id") String id, @QueryMap Map<String, String> params);

    @GET("invoices/{id}")
    Observable<InvoiceModel> getInvoice(@Path("id") String id);

    @POST("service_requests")
    Observable<OrderModel> createServiceRequest(@QueryMap Map<String, String> params);

    @GET("user/profile")
    Call<UserModelInIf> getProfile();

    @DELETE("organizations/{organization_id}/employee_requisitions/{id}")
    Call<ResponseBody> deleteEmployeeRequisition(@Path("organization_id") String organizationId, @Path("id") String requisitionId);

    @GET("organizations/{organization_id}/employees")
    Call<EmployeessModel> getEmployees(@Path("organization_id") String organizationId, @QueryMap Map<String, String> params);

    @GET("service_requests/{id}")
    Observable<OrderModel> getServiceRequest(@Path("id") String serviceRequestId);

    @GET("user/get_by_accids")
    Observable<List<ByAccidsModel>> getUsersByAccids(@QueryMap Map<String, String> param);

    @GET("locks")
    Call<List<LocksModel>> getLocks();

    @POST("organizations/{organization_id}/employee_requisitions/{id}/approve")
    Call<ResponseBody> approveEmployeeRequisition(@Path("organization_id") String organizationId, @Path("id") String requisitionId);

    @GET("organizations/{organization_id}/employee_requisitions")
    Call<RequisitionsModel> getEmployeeRequisitions(@Path("organization_id") String organizationId, @QueryMap Map<String, String> params);

    @PUT("user/update_info")
    Call<UserModelInIf> updateUserInfo(@QueryMap Map<String, String> params);

    @PUT("service_requests/{id}/cancel")
    Observable<OrderModel> cancelServiceRequest(@Path("id") String serviceRequestId);

    @GET("industries")
    Call<List<Industry>> getIndustries();

    @POST("lock_events")
    Call<LocksModel> createLockEvent(@QueryMap Map<String, String> params);

    @GET("service_providers/{id}")
    Observable<ServiceProviderModel> getServiceProvider(@Path("id") String id);

    /**
     * Although the path is under service_providers/cities, the response is decoded as a list of
     * Province.
     */
    @GET("service_providers/cities")
    Call<List<Province>> getProvinces();

    /**
     * Unlike getProfile and getBaseInfo, this names the user to fetch through user_id.
     */
    @GET("user")
    Call<UserModelInIf> getUser(@Query("user_id") String userId);

    @GET("lock_events")
    Call<List<OpenDoorRecordModel>> getLockEvents(@QueryMap Map<String, String> param);

    @GET("app_modules")
    Call<List<AppModulesModel>> getAppModules(@Query("space_id") String spaceId);

    @GET("posts/search_list")
    Call<List<PostModel>> searchPosts(@QueryMap Map<String, String> params);

    @GET("announcements")
    Call<List<AnnouncementsModel>> getAnnouncements(@Query("location_id") String locationId);

    @GET("posts/search_user")
    Call<List<PostModel>> searchUserPosts(@QueryMap Map<String, String> params);

    @GET("uploads/token")
    Call<CommonResult> getUploadToken();

    @GET("posts/{id}/search_details")
    Call<PostModel> getPostDetails(@Path("id") String postId);

    @POST("posts")
    Call<PostModel> createPost(@QueryMap Map<String, String> params);

    @DELETE("posts/{id}")
    Call<PostModel.Comment> deletePost(@Path("id") String postId);

    @GET("organizations")
    Call<OrganizationResponse> getOrganizations(@QueryMap Map<String, String> params);

    /**
     * The post is identified only by the path, and the POST carries no parameters or body.
     */
    @POST("posts/{post_id}/post_votes")
    Call<PostModel.Vote> votePost(@Path("post_id") String post_id);

    @GET("customer_point_ledgers")
    Call<List<Integral>> getPointLedgers(@QueryMap Map<String, String> params);

    @DELETE("posts/{post_id}/post_votes/downvote")
    Call<PostModel.Vote> removePostDownvote(@Path("post_id") String post_id);

    @POST("point_plans/buy")
    Call<BuyIntegralRes> buyPointPlan(@QueryMap Map<String, String> params);

    @GET("locks/confirm_add_card_status")
    Call<BindCardResponse> getAddCardStatus(@Query("lock_id") String lockId);

    /**
     * The map is sent as a JSON body, like sendSmsCode and createTask.
     */
    @POST("lock_events/bug_report")
    Call<BaseModel> reportLockEventBug(@Body Map<String, String> params);

    @GET("organizations/{id}")
    Call<Company> getOrganization(@Path("id") String id);

    @GET("invoices/{id}/get_pay_request_info")
    Call<BeeCloudPay> getPayRequestInfo(@Path("id") String id);

    @GET("point_plans/get_price")
    Call<List<Price>> getPointPlanPrices(@Query("item_counts") String item_counts);

}
