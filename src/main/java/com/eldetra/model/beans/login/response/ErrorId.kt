package com.eldetra.model.beans.login.response

/**Error IDs that are passed from the server */
enum class ErrorId {
    /**
     * Constants are matched to server strings by exact name, so renaming one stops that value from
     * matching.
     */
    SessionNotFoundError,
    UnknownError,
    VersionIsOldError,
    BadRequest,
    CantRedeemYourOwnCode,
    InvalidCode,
    InvalidEmail,
    InviteIsAlreadyUsed
}
