package model;

/**
 * Body of the diregister request: the account to delete.
 */
public class RegisterRequest {
    public String objectId;
}
