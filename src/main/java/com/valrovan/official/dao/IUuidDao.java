/*
 * Keeps one device id string, which can be read, saved or replaced, and deleted.
 */
package com.valrovan.official.dao;

public interface IUuidDao {

    boolean delUuid(String uuid);

    String getUuid();

    boolean saveOrUpdateUUid(String uuid);
}
