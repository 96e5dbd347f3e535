package app.poop

import app.data.firebase.PoopRemoteDataSource

/**
 * Gives onboarding's last step access to the poop event store ([poopEventStore]) where it saves
 * the latest poop.
 */
class PoopEventUseCase(val poopEventStore: PoopRemoteDataSource)
