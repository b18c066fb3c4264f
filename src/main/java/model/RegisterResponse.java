package model;

import com.cy.router.bean.ResponseBean;

/**
 * The diregister answer: code and message only.
 */
public class RegisterResponse extends ResponseBean<Object> {
}
