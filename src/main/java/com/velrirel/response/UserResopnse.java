package com.velrirel.response;

/** The same answer as UserInfoResponse (a list of users), for the paths that name it so. */
public class UserResopnse extends UserInfoResponse {
}
