package io.talvilia.client.api;

import c.au;

import e.b_2;
import e.c.a_2;
import e.c.f_2;
import e.c.i;
import e.c.o;
import e.c.p;
import e.c.s;
import e.c.t;
import e.c.u;

import f.g_2;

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
 * leading slash would drop that segment. Methods return either b_2 or g_2. RetrofitClient's two
 * instances differ only by the g.a() factory, so call each method on the instance that matches its
 * return type.
 */
public interface ApiService {

    @e.c.o(a = "sessions")
    b_2<UserModelInIf> login(@t(a = "phone_num") String phone_num, @t(a = "login_sms_code") String login_sms_code);

    @e.c.o(a = "device_tokens")
    b_2<au> registerDeviceToken(@u Map<String, String> param);

    @f_2(a = "version")
    b_2<VersionModel> getVersion(@t(a = "space_id") String spaceId);

    @f_2(a = "lock_events/checkin_list")
    b_2<List<OpenDoorRecordModel>> getCheckinList(@u Map<String, String> param, @t(a = "is_gate") boolean isGate);

    /**
     * A path placeholder such as {id} is paired with a parameter by the annotation's name, not by
     * the parameter's position.
     */
    @f_2(a = "meeting_rooms/{id}/reserved_time")
    g_2<MeetingReservedTime> getMeetingRoomReservedTime(@s(a = "id") String roomId, @t(a = "start_at") String start_at, @t(a = "end_at") String end_at);

    /**
     * Same path as getFilteredMeetingRooms. This one also sends the X-location-id header, while
     * the other sends only the map.
     */
    @f_2(a = "meeting_rooms")
    g_2<List<MeetingRoomModel>> getMeetingRooms(@i(a = "X-location-id") String locationId, @u Map<String, String> params);

    @f_2(a = "service_providers")
    g_2<List<ServiceProviderModel>> getServiceProviders(@t(a = "service_category_id") String category, @t(a = "is_prioritized") boolean isPrioritized, @t(a = "city_id") String cityId);

    @f_2(a = "reservations")
    g_2<List<ReservationModel>> getReservations(@u Map<String, String> params, @i(a = "X-location-id") String locationId);

    @f_2(a = "tasks")
    b_2<List<TaskModel>> getTasks();

    @f_2(a = "tasks/{id}")
    b_2<TaskModel> getTask(@s(a = "id") String id);

    @e.c.o(a = "sessions/send_sms_code")
    b_2<RequestSMSResultModel> sendSmsCode(@a_2 Map<String, String> param);

    @f_2(a = "meeting_rooms/{id}")
    g_2<MeetingRoomModel> getMeetingRoom(@i(a = "X-location-id") String locationId, @s(a = "id") String id);

    @e.c.o(a = "meeting_rooms/{meeting_room_id}/reservations")
    g_2<ReservationModel> createMeetingRoomReservation(@s(a = "meeting_room_id") String id, @u Map<String, String> param);

    @f_2(a = "spaces/{id}")
    b_2<SpacesModel> getSpace(@s(a = "id") String id);

    @p(a = "reservations/{id}/update_attendees")
    b_2<au> updateReservationAttendees(@s(a = "id") String id, @u Map<String, String> param);

    /**
     * The only map here with Object values. Every other map is String to String.
     */
    @e.c.o(a = "tasks")
    b_2<TaskModel> createTask(@a_2 Map<String, Object> params);

    @f_2(a = "cities")
    g_2<List<CitiesModel>> getCities();

    @p(a = "reservations/{id}/change_time")
    g_2<ReservationModel> changeReservationTime(@s(a = "id") String id, @t(a = "start_at") String startAt);

    @f_2(a = "locations/{id}")
    b_2<LocationModel> getLocation(@s(a = "id") String locationId);

    @e.c.o(a = "posts/{post_id}/post_comments")
    b_2<PostModel.Comment> createPostComment(@s(a = "post_id") String post_id, @u Map<String, String> param);

    @f_2(a = "user/reservation_usage")
    g_2<ReservationUsageModel> getReservationUsage();

    @e.c.o(a = "invoices/{id}/send_remind")
    g_2<InvoiceModel> sendInvoiceRemind(@s(a = "id") String id, @t(a = "bill_email") String billEmail);

    @f_2(a = "meeting_rooms")
    g_2<List<MeetingRoomModel>> getFilteredMeetingRooms(@u Map<String, String> params);

    @e.c.o(a = "locks/unlock_by_networking")
    b_2<au> unlockByNetworking(@t(a = "lock_id") String lockId, @t(a = "source") String source);

    /**
     * Shares organizations/{id} with getOrganization. Only the method annotation and the field map
     * tell the two apart.
     */
    @p(a = "organizations/{id}")
    b_2<Company> updateOrganization(@s(a = "id") String id, @u Map<String, String> params);

    @f_2(a = "devices")
    g_2<List<DeviceModel>> getDevices();

    @f_2(a = "reservations/{id}")
    g_2<ReservationModel> getReservation(@s(a = "id") String reservationId);

    @f_2(a = "invoices")
    g_2<InvoiceResult> getInvoices(@u Map<String, String> params);

    /**
     * Written as e.c.b_2 because the simple name b_2 already refers to the imported return type
     * e.b_2.
     */
    @e.c.b_2(a = "posts/{post_id}/post_comments/{id}")
    b_2<PostModel.Comment> deletePostComment(@s(a = "post_id") String postId, @s(a = "id") String commentId);

    @p(a = "invoices/{id}/pay_by_point")
    b_2<InvoiceModel> payInvoiceByPoint(@s(a = "id") String id, @u Map<String, String> params);

    @f_2(a = "service_categories")
    g_2<List<ServiceCategoryModel>> getServiceCategories();

    /**
     * Same path as getReservation. Only the annotation decides which operation runs.
     */
    @e.c.b_2(a = "reservations/{id}")
    g_2<ReservationModel> deleteReservation(@s(a = "id") String reservationId);

    @f_2(a = "service_requests")
    g_2<List<OrderModel>> getServiceRequests(@u Map<String, String> params);

    @f_2(a = "user/base_info")
    b_2<UserModelInIf> getBaseInfo();

    /**
     * Two placeholders. Each annotated name must match its placeholder exactly.
     */
    @e.c.b_2(a = "organizations/{organization_id}/employees/{id}")
    b_2<au> deleteEmployee(@s(a = "organization_id") String organizationId, @s(a = "id") String employeeId);

    @p(a = "invoices/{id}/pay_by_credit")
    b_2<InvoiceModel> payInvoiceByCredit(@s(a = "id") String id, @u Map<String, String> params);

    @f_2(a = "invoices/{id}")
    g_2<InvoiceModel> getInvoice(@s(a = "id") String id);

    @e.c.o(a = "service_requests")
    g_2<OrderModel> createServiceRequest(@u Map<String, String> params);

    @f_2(a = "user/profile")
    b_2<UserModelInIf> getProfile();

    @e.c.b_2(a = "organizations/{organization_id}/employee_requisitions/{id}")
    b_2<au> deleteEmployeeRequisition(@s(a = "organization_id") String organizationId, @s(a = "id") String requisitionId);

    @f_2(a = "organizations/{organization_id}/employees")
    b_2<EmployeessModel> getEmployees(@s(a = "organization_id") String organizationId, @u Map<String, String> params);

    @f_2(a = "service_requests/{id}")
    g_2<OrderModel> getServiceRequest(@s(a = "id") String serviceRequestId);

    @f_2(a = "user/get_by_accids")
    g_2<List<ByAccidsModel>> getUsersByAccids(@u Map<String, String> param);

    @f_2(a = "locks")
    b_2<List<LocksModel>> getLocks();

    @e.c.o(a = "organizations/{organization_id}/employee_requisitions/{id}/approve")
    b_2<au> approveEmployeeRequisition(@s(a = "organization_id") String organizationId, @s(a = "id") String requisitionId);

    @f_2(a = "organizations/{organization_id}/employee_requisitions")
    b_2<RequisitionsModel> getEmployeeRequisitions(@s(a = "organization_id") String organizationId, @u Map<String, String> params);

    @p(a = "user/update_info")
    b_2<UserModelInIf> updateUserInfo(@u Map<String, String> params);

    @p(a = "service_requests/{id}/cancel")
    g_2<OrderModel> cancelServiceRequest(@s(a = "id") String serviceRequestId);

    @f_2(a = "industries")
    b_2<List<Industry>> getIndustries();

    @e.c.o(a = "lock_events")
    b_2<LocksModel> createLockEvent(@u Map<String, String> params);

    @f_2(a = "service_providers/{id}")
    g_2<ServiceProviderModel> getServiceProvider(@s(a = "id") String id);

    @f_2(a = "service_providers/cities")
    b_2<List<Province>> getProvinces();

    @f_2(a = "user")
    b_2<UserModelInIf> getUser(@t(a = "user_id") String userId);

    @f_2(a = "lock_events")
    b_2<List<OpenDoorRecordModel>> getLockEvents(@u Map<String, String> param);

    @f_2(a = "app_modules")
    b_2<List<AppModulesModel>> getAppModules(@t(a = "space_id") String spaceId);

    @f_2(a = "posts/search_list")
    b_2<List<PostModel>> searchPosts(@u Map<String, String> params);

    @f_2(a = "announcements")
    b_2<List<AnnouncementsModel>> getAnnouncements(@t(a = "location_id") String locationId);

    @f_2(a = "posts/search_user")
    b_2<List<PostModel>> searchUserPosts(@u Map<String, String> params);

    @f_2(a = "uploads/token")
    b_2<CommonResult> getUploadToken();

    @f_2(a = "posts/{id}/search_details")
    b_2<PostModel> getPostDetails(@s(a = "id") String postId);

    @o(a = "posts")
    b_2<PostModel> createPost(@u Map<String, String> params);

    @e.c.b_2(a = "posts/{id}")
    b_2<PostModel.Comment> deletePost(@s(a = "id") String postId);

    @f_2(a = "organizations")
    b_2<OrganizationResponse> getOrganizations(@u Map<String, String> params);

    @o(a = "posts/{post_id}/post_votes")
    b_2<PostModel.Vote> votePost(@s(a = "post_id") String post_id);

    @f_2(a = "customer_point_ledgers")
    b_2<List<Integral>> getPointLedgers(@u Map<String, String> params);

    /**
     * Goes to post_votes/downvote under the same post as votePost. Both take only the post id.
     */
    @e.c.b_2(a = "posts/{post_id}/post_votes/downvote")
    b_2<PostModel.Vote> removePostDownvote(@s(a = "post_id") String post_id);

    @o(a = "point_plans/buy")
    b_2<BuyIntegralRes> buyPointPlan(@u Map<String, String> params);

    @f_2(a = "locks/confirm_add_card_status")
    b_2<BindCardResponse> getAddCardStatus(@t(a = "lock_id") String lockId);

    @o(a = "lock_events/bug_report")
    b_2<BaseModel> reportLockEventBug(@a_2 Map<String, String> params);

    @f_2(a = "organizations/{id}")
    b_2<Company> getOrganization(@s(a = "id") String id);

    @f_2(a = "invoices/{id}/get_pay_request_info")
    b_2<BeeCloudPay> getPayRequestInfo(@s(a = "id") String id);

    /**
     * item_counts is a String, so callers format the count themselves.
     */
    @f_2(a = "point_plans/get_price")
    b_2<List<Price>> getPointPlanPrices(@t(a = "item_counts") String item_counts);

}
