/*
 * Declares a Retrofit endpoint that fetches a user's permissions for a comma-joined group list,
 * plus the function codes callers check those permissions against.
 */
package com.belromex.library.provider;

import com.nortevio.data.CommonResult;
import com.nortevio.data.UserPermission;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserPermissionApi {

    String GROUP_HZFW = "HZFW";
    String FUNC_HJBS = "HZFW.hjbs";
    String FUNC_CMFB = "HZFW.cmfb";
    String FUNC_SQJZ = "HZFW.sqjz";
    String FUNC_BDW = "HZFW.bdw";
    String FUNC_DKQS = "HZFW.dkqs";
    String FUNC_HJTD = "HZFW.hjtd";
    /**
     * FUNCS_VIP and FUNCS_ALL hold the same six codes in a different order, so code that depends
     * on iteration order sees different sequences.
     */
    List<String> FUNCS_VIP = Lists.newArrayList(FUNC_HJBS, FUNC_CMFB, FUNC_SQJZ, FUNC_BDW, FUNC_DKQS, FUNC_HJTD);
    /**
     * A two-code subset of the six codes.
     */
    List<String> FUNCS_AFTER_LOCGIN = Lists.newArrayList(FUNC_CMFB, FUNC_DKQS);
    List<String> FUNCS_ALL = Lists.newArrayList(FUNC_HJBS, FUNC_CMFB, FUNC_SQJZ, FUNC_BDW, FUNC_HJTD, FUNC_DKQS);

    String PERMISSION_REQUEST_PATH = "api/rest/users/permissions/list";
    /**
     * With a single group, the join yields just "HZFW" with no comma.
     */
    String GROUPS_OF_PERMISSION = Joiner.on(",").join(new String[]{GROUP_HZFW});

    @GET(PERMISSION_REQUEST_PATH)
    Observable<CommonResult<List<UserPermission>>> getUserPermissions(@Query("username") String userName, @Query("groups") String groups);
}
