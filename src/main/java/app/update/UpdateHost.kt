/*
 * Joins the host-provider contract with update-status checks in one interface.
 */
package app.update

import host.HostProvider

interface UpdateHost : HostProvider, UpdateStatus
