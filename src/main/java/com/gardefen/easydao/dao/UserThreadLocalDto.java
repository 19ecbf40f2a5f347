/*
 * Carries no state; tests store instances per thread through UserThreadLocal.
 */
package com.gardefen.easydao.dao;

public class UserThreadLocalDto {

}
